/*
 * Presenter-side contract for restaurant filtering: startup, tracking for each result position,
 * messages, and applying a chosen area and city.
 */
package app.presenter;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.remote.model.others.Tracking;

public interface RestaurantFilterView extends BasePresenter {

  void start();

  Tracking getTracking(int position, boolean results);

  void showMessage(String area);

  void setLocation(Area area, City city);
}
