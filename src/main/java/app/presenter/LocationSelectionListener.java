/*
 * Callback for when a user picks an area and a city, together with the picked item's list
 * position.
 */
package app.presenter;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;

public interface LocationSelectionListener {

    void onAreaCitySelected(Area selectedArea, City selectedCity, int position);
}
