/*
 * Search presenter that fills BaseRestaurantSearchPresenter's request step with an area-based
 * query through RestaurantSearchService.
 */
package app.presenter;

import io.reactivex.Observable;

import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;

import domain2.RestaurantSearchService;

public class SearchRestaurantsLoader extends BaseRestaurantSearchPresenter {

    private final RestaurantSearchService apiService;

    public SearchRestaurantsLoader(RestaurantSearchView view, RestaurantSearchService apiService) {
        super(view);
        this.apiService = apiService;
    }

    @Override
    protected Observable<RestaurantResponse<RestaurantSearchResponse>> requestSearch(String areaUUID, String howRUuid, Double latitude, Double longitude, Boolean isDelivery, Boolean paginate, String orderBy, String sort, String[] withRelations, String query, Integer cityUuid, Integer pageSize) {
        // Returns the service's stream as is, adding no schedulers or error handling of its own.
        // The page size is passed last.
        return apiService.searchByArea(areaUUID, howRUuid, latitude, longitude, paginate, orderBy, sort, withRelations, query, cityUuid, pageSize);
    }
}
