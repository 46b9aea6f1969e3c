/*
 * Restaurant search presenter variant that fills RestaurantSearchPresenter3's search step with a
 * mood-based query through RestaurantSearchService.searchByMood.
 */
package app.presenter;

import io.reactivex.Observable;

import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;

import domain2.RestaurantSearchService;

public class FilteredRestaurantsLoader extends RestaurantSearchPresenter3 {

    private final ItemTagsView localApi;
    private final RestaurantSearchService apiService;

    public FilteredRestaurantsLoader(ItemTagsView localApi, RestaurantSearchService apiService) {
        super(localApi, apiService);
        this.localApi = localApi;
        this.apiService = apiService;
    }

    @Override
    protected Observable<RestaurantResponse<RestaurantSearchResponse>> createSearchObservable(String areaUuid, String howRUuid, Double latitude, Double longitude, Boolean isDelivery, String orderBy, String sort, String[] withRelations, String query, Integer page, Integer pageSize) {
        // Forwards the caller's filters unchanged except for a fixed Boolean.FALSE inserted before
        // isDelivery. In this call pageSize is passed ahead of page.
        return apiService.searchByMood(areaUuid, howRUuid, latitude, longitude, Boolean.FALSE, isDelivery, orderBy, sort, withRelations, query, pageSize, page);
    }
}
