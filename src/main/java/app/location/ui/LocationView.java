/*
 * Contract for a location screen: show and hide loading, supply the selected city name and search
 * query, take a search listener, and store a chosen city, area, zone, coordinates and address.
 */
package app.location.ui;

import com.prinelio.app.changeLocation.ChangeLocationActivity;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Zone;

public interface LocationView {
    void showLoading();

    String getSelectedCityName();

    void setLocationChangedListener(ChangeLocationActivity.SearchQueryListener locationChangedListener);

    void saveLocation(City city, Area area, Zone zone, Double latitude, Double longitude,
                      String formattedAddress);

    void hideLoading();

    String requestSearchQuery();
}
