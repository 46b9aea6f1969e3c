/*
 * Restaurant list screen reporting itself as "Dine out: Hidden gems". It supplies its screen name,
 * title and view type, and logs a screen event each time it becomes visible. Its presenter is a
 * paged restaurant-search presenter built over dataProvider. When a location update arrives,
 * onLocationUpdated searches with the current area and city, the given coordinates, the stored
 * sort and filter options, and the current page.
 */
package app.fragments;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;

import app.presenter.RestaurantSearchContract;
import app.presenter.RestaurantSearchPagedPresenter;

import domain2.RestaurantSearchService;

public class HiddenGemsFragment extends HiltFragmentBase {

    RestaurantSearchService dataProvider;

    public static HiddenGemsFragment newInstance () {
        return new HiddenGemsFragment();
    }

    @Override
    protected String getSourceScreenName () {
        return "Dine out: Hidden gems";
    }

    @Override
    protected void onVisible () {
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Screen: Hidden Gems");
    }

    protected String getTitle () {
        return getString(R.string.label_hidden_gems);
    }

    @Override
    protected RestaurantSearchContract createDineoutPresenter () {
        return new RestaurantSearchPagedPresenter(this, dataProvider);
    }

    protected int getViewType () {
        return 1;
    }

    /**
     * The presenter is cast to RestaurantSearchContract, the type createDineoutPresenter returns.
     * The fifth search argument is fixed to false on this screen.
     */
    @Override
    protected void onLocationUpdated (Double lat, Double lon) {
        ((RestaurantSearchContract) presenter).searchRestaurants(
                area.getUuid(),
                city.getUuid(),
                lat,
                lon,
                Boolean.FALSE,
                sortFilterOptions.getFeatures().getOpenNow(),
                sortFilterOptions.getCategory(),
                sortFilterOptions.getMood(),
                sortFilterOptions.getFeatures().featuresStringArray(),
                sortFilterOptions.getSort(),
                page);
    }
}
