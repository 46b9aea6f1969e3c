/*
 * Top-restaurants screen for the chosen dine-out area. It sends a screen event when it becomes
 * visible. It sets the activity title to a discover label built from the area and city. It tells
 * the adapter to show dine-out labels for that area and city.
 */
package app.fragments;

import android.os.Bundle;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;

import app.analytics.AnalyticsParams;
import domain2.AreaLabelFormatter;
import domain2.AreaSelectionFilter;
import kotlin.Unit;
import app.presenter.FilteredRestaurantsLoader;

import javax.inject.Inject;

public class DineOutTopAreaFragment extends HiltRetainedFragment {

    @Inject FilteredRestaurantsLoader restaurantsLoader;

    public static DineOutCuisinesFragment newInstance() {
        DineOutTopAreaFragment fragment = new DineOutTopAreaFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("RELOAD_ALL_TAGS", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getSourceScreenName() {
        return "Dine out: Top area";
    }

    protected void onPagingEnd() {

    }

    @Override
    protected void onVisible() {
        // Reports the city name when the whole city is selected, otherwise the area name
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics()
                .trackEvent("Screen: Top in Area", new AnalyticsParams()
                .add("Area", new AreaSelectionFilter().matches(area, city, Unit.INSTANCE)
                        ? city.getName() : area.getName()));

    }
    protected String getTitle() {
        AreaLabelFormatter formatter = new AreaLabelFormatter();
        // Passes the label_all_of text to the formatter together with area and city; the
        // formatter's result fills the label_discover_s placeholder.
        return getString(R.string.label_discover_s, formatter.apply(
                area, city, getString(R.string.label_all_of)));
    }

    protected int getSpanCount() {
        return 0;
    }

    protected void applyDineOutFilter() {
        adapter.setDeliverTo(true, area, city, getString(R.string.label_dineout_in));
    }

    @Override
    protected void refreshOnVisibility(boolean visibility) {
        // Updates the activity title on every visibility change, before the inherited refresh
        // runs.
        requireActivity().setTitle(getTitle());
        super.refreshOnVisibility(visibility);
    }

}
