/*
 * Presenter contract for area-based restaurant search: load item tags for an area and city, run a
 * filtered paged search, and build tracking for a screen.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.others.Tracking;

public interface RestaurantSearchPresenterContract extends BasePresenter {

    void loadRestaurants(String area, String city);

    Tracking buildTracking(int screen, boolean forceRegenerate);

    void searchRestaurants(String area, String city, Double lat, Double lng, Boolean isOpen,
                           String sort, String cuisine, String[] services, String query, Integer page);
}
