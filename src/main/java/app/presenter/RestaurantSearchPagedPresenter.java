/*
 * Search presenter that adds only the request to BaseRestaurantSearchPresenter: requestSearch
 * forwards every time, location, filter and paging argument to
 * RestaurantSearchService.searchRestaurants.
 */
package app.presenter;

import io.reactivex.Observable;

import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;

import domain2.RestaurantSearchService;


public class RestaurantSearchPagedPresenter extends BaseRestaurantSearchPresenter {

    private final RestaurantSearchService restaurantRepository;

    public RestaurantSearchPagedPresenter(RestaurantSearchView view, RestaurantSearchService restaurantUseCase) {
        super(view);

        this.restaurantRepository = restaurantUseCase;
    }

    @Override
    protected Observable<RestaurantResponse<RestaurantSearchResponse>> requestSearch(String pickUpTime, String deliveryTime, Double lat, Double lng, Boolean isOpen, Boolean isNew, String sort, String cuisine, String[] services, String query, Integer size, Integer page) {

        // The arguments keep their order, including size before page.
        return this.restaurantRepository.searchRestaurants(pickUpTime, deliveryTime, lat, lng, isOpen, isNew, sort, cuisine, services, query, size, page);
    }
}
