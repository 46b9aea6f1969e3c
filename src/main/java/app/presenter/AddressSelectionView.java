/*
 * Contract for a view with loading and error display that shows recent locations, saved user
 * addresses, and one chosen location given as city, area, zone and coordinates.
 */
package app.presenter;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.RecentLocation;
import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.local.model.Zone;

import java.util.List;

public interface AddressSelectionView extends LoadingErrorView {

  void showRecentLocations(List<RecentLocation> recentAddresses);

  void showAddresses(List<UserAddress> addresses);

  /**
   * Latitude and longitude are boxed Double, so a caller can pass null when no coordinates are
   * known.
   */
  void showSelectedLocation(City city, Area area, Zone zone, Double latitude, Double longitude);
}
