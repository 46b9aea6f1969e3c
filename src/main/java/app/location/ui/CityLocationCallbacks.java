/*
 * Extends LocationView with two selection callbacks, one for a tapped recent location and one for
 * a chosen city.
 */
package app.location.ui;

import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.RecentLocation;

/**
 * Interface for city location selection callbacks.
 */
public interface CityLocationCallbacks extends LocationView {
    void onRecentLocationClick(final RecentLocation recentLocation);

    void onCitySelected(final City city);
}
