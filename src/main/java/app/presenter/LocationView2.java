/*
 * Contract for location selection: looking up areas, zones and an area's city, finding the area at
 * given coordinates, toggling GPS and area loading, and showing the chosen location.
 */
package app.presenter;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Zone;

public interface LocationView2 extends BasePresenter {
  void setGpsLoading(boolean b);

  City getCityForArea(Area currentArea);

  void findAreaAt(double latitude, double longitude, boolean b);

  Area getAreaByName(String currentArea);

  void showLocation(City currentCity, Area area, Zone currentZone, String currentCity1,
      String currentArea);

  Zone getZoneByName(String currentZone);

  void setAreaLoading(boolean b);
}
