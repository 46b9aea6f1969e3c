/*
 * Supplies the request for a BaseRestaurantSearchPresenter by forwarding its twelve search
 * arguments, unchanged and in order, to RestaurantSearchService.searchOpenNow. It differs from
 * RestaurantNearbyLoader only in which service method it calls.
 */
package app.presenter;

import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;

import io.reactivex.Observable;

import domain2.RestaurantSearchService;

public class RestaurantSearchLoader extends BaseRestaurantSearchPresenter {

    private final RestaurantSearchService api;

    public RestaurantSearchLoader(RestaurantSearchView view, RestaurantSearchService api) {
        super(view);
        this.api = api;

    }

    @Override
    protected Observable<RestaurantResponse<RestaurantSearchResponse>> requestSearch(String query, String area, Double latitude,
                                                                                     Double longitude, Boolean is_open, Boolean tags, String sort_by, String city,
                                                                                     String[] cuisine, String priceRange, Integer userId,Integer id) {
        // Boxed arguments may be null and are passed through without defaults.
        return api.searchOpenNow(query, area, latitude, longitude, is_open, tags, sort_by, city, cuisine, priceRange, userId,id);
    }
}
