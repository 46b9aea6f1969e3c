/*
 * Nearby variant of a restaurant list screen. It keeps the base setup but hides the restaurant
 * count, clears scroll listeners, uses three columns and hides the sort option. Searches go
 * through a RestaurantSearchLoader built on restaurantSearchService, and each location update runs
 * one search with the current area, city, filter options and page.
 */
package app.fragments;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.SortFilterOptions;

import app.presenter.RestaurantSearchContract;
import app.presenter.RestaurantSearchLoader;
import domain2.RestaurantSearchService;

public class NearbyRestaurantsFragment extends HiltNearbyRestaurantsFragment {

    /**
     * Filled through NearbyFieldInjector; it must be set before createDineoutPresenter runs,
     * because that method passes it to the loader.
     */
    RestaurantSearchService restaurantSearchService;

    public static NearbyRestaurantsFragment newInstance() {
        return new NearbyRestaurantsFragment();
    }

    @Override
    protected void setUpRecyclerView() {
        super.setUpRecyclerView();
        adapter.setRestaurantCountVisible(false);
        // Removes every scroll listener on the list once the base setup has run.
        recyclerView.clearOnScrollListeners();
    }

    protected String getTitle() {
        return getString(R.string.label_best_nearby);
    }

    @Override
    protected String getSourceScreenName() {
        return "Dine out: Near by";
    }

    protected int getColumnCount() {
        return 3;
    }

    @Override
    protected RestaurantSearchContract createDineoutPresenter() {
        return new RestaurantSearchLoader(this, restaurantSearchService);
    }

    @Override
    protected SortFilterOptions getSortFilterOptions() {
        SortFilterOptions options = super.getSortFilterOptions();
        options.setShowSort(false);
        return options;
    }

    /**
     * Relies on area, city, sortFilterOptions and page already being set; the fifth argument is
     * fixed to false here.
     */
    @Override
    protected void onLocationUpdated(Double latitude, Double longitude) {
        ((RestaurantSearchContract) presenter).searchRestaurants(area.getUuid(), city.getUuid(), latitude, longitude, false,
                sortFilterOptions.getFeatures().getOpenNow(), sortFilterOptions.getCategory(),
                sortFilterOptions.getMood(), sortFilterOptions.getFeatures().featuresStringArray(),
                sortFilterOptions.getSort(), page);
    }

    @Override
    protected void onVisible() {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackScreen("Screen: Nearby");
    }

    /**
     * Left empty, so this screen adds no empty-state handling.
     */
    protected void onEmptyState() {
    }

}
