/*
 * Presenter contract for restaurant search: a start call, a search taking eleven filter values
 * including a page, and a factory for Tracking objects built from a page and a guest flag.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.others.Tracking;

public interface RestaurantSearchContract extends BasePresenter {

    Tracking createTracking(int page, boolean guest);

    void searchRestaurants(String term, String areaUUID, Double lat, Double lng, Boolean openNow, Boolean favorites,
                           String city, String orderType, String[] item_tag, String order_by, Integer page);

    void start();

}
