/*
 * Adapts a restaurant-listing base fragment to tag browsing by sending tracking, start-up and
 * location searches through the injected RestaurantSearchPresenter3. A location update passes the
 * area and city UUIDs, coordinates, open-now flag, the subclass's cuisine and price filters, the
 * feature list, the sort and the page to searchRestaurants. The RELOAD_ALL_TAGS argument, read in
 * onCreate, decides whether onResumeRefresh calls the subclass's reloadAllTags.
 */
package app.fragments;

import android.os.Bundle;

import com.prinelio.datasource.remote.model.others.Tracking;

import javax.inject.Inject;

import app.presenter.ItemTagsView;
import app.presenter.RestaurantSearchContract;
import app.presenter.RestaurantSearchPresenter3;

public abstract class TagRestaurantsFragment2 extends HiltSettingsFragmentBase implements ItemTagsView {

    @Inject
    RestaurantSearchPresenter3 tagsPresenter;

    protected final void onPagingStart() {

    }

    protected void onPagingEnd() {

    }

    @Override
    protected Tracking createTracking(int index, boolean action) {
        return tagsPresenter.buildTracking(index, action);
    }

    @Override
    protected void onResumeRefresh() {
        // Without the RELOAD_ALL_TAGS argument set to true, resuming triggers no reload from this
        // class.
        if (shouldReloadAllTags) {
            reloadAllTags();
        }
    }

    @Override
    protected void onLocationUpdated(Double lat, Double lon) {
        tagsPresenter.searchRestaurants(area.getUuid(),
                city.getUuid(),
                lat,
                lon,
                sortFilterOptions.getFeatures().getOpenNow(),
                getCuisineFilter(),
                getPriceFilter(),
                sortFilterOptions.getFeatures().featuresStringArray(),
                sortFilterOptions.getSort(),
                page);
    }

    protected abstract String getCuisineFilter();

    protected abstract String getPriceFilter();

    protected abstract void reloadAllTags();

    @Override
    protected RestaurantSearchContract createDineoutPresenter() {
        // Calling this always throws UnsupportedOperationException. Searches in this class go
        // through tagsPresenter instead.
        throw new UnsupportedOperationException("use setPresenter() directly");
    }

    protected int getSpanCount() {
        return 4;
    }

    @Override
    protected void startPresenter() {
        tagsPresenter.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key reads as false. With no arguments at all, the field keeps whatever
            // value it already had.
            shouldReloadAllTags = getArguments().getBoolean("RELOAD_ALL_TAGS", false);
        }
    }

    @Override
    protected void setUpRecyclerView() {
        super.setUpRecyclerView();
        // The list header hides the count button and the restaurant count, and shows the
        // horizontal section and tag row.
        adapter.setCountButtonVisible(false);
        adapter.setHorizontalSectionVisible(true);
        adapter.setTagsVisible(true);
        adapter.setRestaurantCountVisible(false);
    }

    @Override
    protected void applyDishFilter(String tag) {
        // A tag that is not found gives -1: the selection is cleared and -1 goes to the adapter.
        // For example, a tag at position 2 sets selectedTag to tags.get(2).getTag() and selects
        // row 2.
        int index = indexOfCategory(tag);
        if (index == -1) {
            selectedTag = null;
        } else {
            selectedTag = tags.get(index).getTag();
        }
        adapter.setSelectedTagPosition(index);
        adapter.selectTag(index);
        adapter.refreshTagsRow();
    }

}
