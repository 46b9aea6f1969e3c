/*
 * Presenter contract for analytics on a restaurant screen: a start hook, creation of tracking
 * objects, and events for restaurant clicks, filters, item tags, address selection, searches and
 * location.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.others.Tracking;

public interface TrackingPresenterContract extends BasePresenter {

    void start();

    Tracking buildTracking(int screen, int clickCount, boolean forceRegenerate);

    void trackRestaurantClick(String referenceId, String token, int position);

    void trackFilter(String typeFilter, String filterValue);

    void trackItemTag(String eventLabel, String tag);

    void trackAddressSelection(String location, String area);

    void trackSearch(String referenceId, String query, int results);

    void trackLocation(String zoneIds, String areaIds, Double lat, Double lng);
}
