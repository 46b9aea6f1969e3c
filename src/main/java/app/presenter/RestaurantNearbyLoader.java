/*
 * Supplies the request for a BaseRestaurantSearchPresenter by forwarding all twelve search
 * arguments, unchanged and in the same order, to RestaurantSearchService.searchByTag. It keeps no
 * state beyond the service reference; the view goes straight to the superclass constructor.
 */
package app.presenter;


import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;

import io.reactivex.Observable;

import domain2.RestaurantSearchService;

public class RestaurantNearbyLoader extends BaseRestaurantSearchPresenter {

    private final RestaurantSearchService api;

    public RestaurantNearbyLoader(RestaurantSearchView view, RestaurantSearchService api) {
        super(view);
        this.api = api;
    }

    @Override
    protected Observable<RestaurantResponse<RestaurantSearchResponse>> requestSearch(String query, String areaId, Double latitude,
                                                                                     Double longitude, Boolean openNow, Boolean deliveryYn,
                                                                                     String mood, String cuisine, String[] week,
                                                                                     String tag, Integer giftCard, Integer orderAgainCount) {
        // Nothing is checked or defaulted here; null boxed values are passed on as they are.
        return api.searchByTag(query, areaId, latitude, longitude, openNow, deliveryYn, mood, cuisine, week, tag, giftCard, orderAgainCount);
    }
}
