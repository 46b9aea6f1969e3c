/*
 * A dine-out variant of the discovery list that reuses the delivery list, tags and filter state
 * but replaces the request path. loadRestaurants asks LocationHelper for the current location and
 * passes its latitude and longitude (or two nulls when none is known) to the abstract
 * onLocationUpdated, which subclasses turn into a search. Subclasses also supply the search
 * presenter, while the area tag lookup, the location reset and the city-change prompt do nothing
 * here. Filter results come back under request code 5, and search results are appended with 1 as
 * the adapter's second argument.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.app.views.activities.DiscoveryDineoutSortFilterActivity;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.remote.model.others.Tracking;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import java.util.ArrayList;

import app.analytics.AnalyticsParams;
import app.presenter.RestaurantSearchContract;
import app.presenter.RestaurantSearchView;
import app.util2.LocationHelper;

public abstract class DineoutDiscoveryFragment extends DeliveryDiscoveryFragment implements RestaurantSearchView {

    private LocationHelper locationProvider;

    @Override
    protected void applyAreaToPresenter() {
    }

    /**
     * Final, so that reloads, page turns and refreshes all pass through the location lookup.
     */
    @Override
    protected final void loadRestaurants() {
        Location location = locationProvider.getCurrentLocation(getContext(), this);
        if (location != null) {
            onLocationUpdated(location.getLatitude(), location.getLongitude());
        } else
            onLocationUpdated(null, null);
    }

    /**
     * Receives null for both values when no location is available.
     */
    protected abstract void onLocationUpdated(Double latitude, Double longitude);

    @Override
    protected Tracking createTracking(int position, boolean recommended) {
        return ((RestaurantSearchContract) presenter).createTracking(position, recommended);
    }

    @Override
    public void onRestaurantClicked(Restaurant restaurant, int position) {
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams(
                "Action: Clicked on Restaurant", new AnalyticsParams()
                        .put("Position", position)
                        .put("Restaurant Name", restaurant.getData().getName())
                        .put("Restaurant UUID", restaurant.getUuid())
                        .put("Area", area.getName())
                        .put("SourceScreen", getSourceScreenName()));

        RestaurantActivity.startWithShortCode(getContext(), restaurant.getData().getShortCode(),
                createTracking(position, restaurant.getData().getRecommended()), getSourceScreenName());

    }

    @Override
    protected void resetLocationState() {
    }

    @Override
    protected void createPresenter() {
        presenter = createDineoutPresenter();
    }

    /**
     * Reached from onCreate through createPresenter, inside super.onCreate and therefore before
     * locationProvider is assigned.
     */
    protected abstract RestaurantSearchContract createDineoutPresenter();

    @Override
    protected void promptCityChange(Area currentArea, City targetedCity) {
    }

    @Override
    public void onFilterClicked() {
        DiscoveryDineoutSortFilterActivity.launchForResult(this, getSortFilterOptions(), getSortFilterRequestCode());
    }

    /**
     * Request code passed when the dine-out filter screen is launched.
     */
    protected int getSortFilterRequestCode() {
        return 5;
    }

    protected String getSearchQuery() {
        return null;
    }

    protected void updateDineoutHeader() {
        adapter.setDeliverTo(true, area, city, getString(R.string.label_dineout_in));
    }

    @Override
    protected void startPresenter() {
        ((RestaurantSearchContract) presenter).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is handled before super is called. The new options are applied and the dish-filter
        // hook receives getSearchQuery, which is null unless a subclass overrides it; then the
        // list reloads from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {

            sortFilterOptions = data.getParcelableExtra("SORT_FILTER_OPTIONS");
            adapter.setFopSelected(sortFilterOptions.getFeatures().getOrderingEnabled());
            adapter.refreshTagsRow();
            applyDishFilter(getSearchQuery());
            reloadList();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void applyDishFilter(String query) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // tags becomes an empty list before super.onCreate, so tag lookups find no match instead
        // of stopping on null. locationProvider is created after super.onCreate returns, which
        // itself loads nothing.
        tags = new ArrayList<>();
        super.onCreate(savedInstanceState);
        locationProvider = new LocationHelper();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLocationPickerMode() {
        return 1;
    }

    @Override
    protected int getDeliverToLabelRes() {
        return R.string.label_dineout_in;
    }

    @Override
    protected void setUpRecyclerView() {
        // After the base setup has built the adapter, hides the horizontal section and the
        // ordering row and sets the dine-out header.
        super.setUpRecyclerView();
        adapter.setHorizontalSectionVisible(false);
        adapter.setOnlineOrderingVisible(false);
        updateDineoutHeader();
    }

    @Override
    protected void refreshOnVisibility(boolean visible) {
        super.refreshOnVisibility(visible);
        // Reapplies the dine-out header after the base refresh, which may have replaced the area.
        updateDineoutHeader();
    }

    @Override
    public void showSearchResults2(RestaurantSearchResponse response) {
        adapter.setRestaurantCount(response.getCount());
        adapter.appendRestaurants(response, 1);
    }
}
