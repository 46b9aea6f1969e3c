/*
 * A restaurant search screen built on the base search fragment. It hides the sort option, reports
 * its own screen name and analytics event, and uses a RestaurantNearbyLoader as its presenter.
 * Each location update starts a search built from the area, city, filter options and page held by
 * the base class.
 */
package app.fragments;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.SortFilterOptions;

import app.presenter.RestaurantNearbyLoader;
import app.presenter.RestaurantSearchContract;
import domain2.RestaurantSearchService;

public class NewAndNoteworthyFragment extends HiltNewAndNoteworthyFragment {
  public static NewAndNoteworthyFragment newInstance() {
    return new NewAndNoteworthyFragment();
  };

  /**
   * Not assigned here. createDineoutPresenter passes it to the loader, so it must be set before
   * the base class asks for a presenter.
   */
  RestaurantSearchService presenterFactory2;

  @Override
  protected String getSourceScreenName() {
    return "Dine out: New";
  }

  @Override
  protected SortFilterOptions getSortFilterOptions() {
    // The base class options are kept, with only the sort control turned off.
    SortFilterOptions options = super.getSortFilterOptions();
    options.setShowSort(false);
    return options;
  }

  @Override
  protected void onVisible() {
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics()
        .logEvent("Screen: New & Noteworthy");
  }

  @Override
  protected int getSortFilterRequestCode() {
    return 2;
  }

  @Override
  protected RestaurantSearchContract createDineoutPresenter() {
    return new RestaurantNearbyLoader(this, presenterFactory2);
  }

  @Override
  protected void onLocationUpdated(Double latitude, Double longitude) {
    ((RestaurantSearchContract) presenter).searchRestaurants(area.getUuid(),
        city.getUuid(), latitude, longitude, false, sortFilterOptions.getFeatures().getOpenNow(),
        sortFilterOptions.getCategory(), sortFilterOptions.getMood(),
        sortFilterOptions.getFeatures().featuresStringArray(),
        sortFilterOptions.getSort(), page);
  }

  protected String getTitle() {
    return getString(R.string.label_new_trending);
  }
}
