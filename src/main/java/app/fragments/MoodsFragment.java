/*
 * Restaurant search screen narrowed to one mood tag. newInstance stores the tag under
 * "selectedTag". When a tag is set, applySelectedCategory seeds the options with the tag's uuid as
 * both the current and the original mood, with a filter count of 1. A SearchRestaurantsLoader
 * built over searchService is the presenter, and each location update runs a search with the
 * current area, city, coordinates, filters and page.
 */
package app.fragments;

import android.os.Bundle;

import com.prinelio.app.R;
import com.prinelio.app.models.ItemTagRestaurantsResponse;

import app.presenter.BaseRestaurantSearchPresenter;
import app.presenter.RestaurantSearchContract;
import app.presenter.SearchRestaurantsLoader;

import domain2.RestaurantSearchService;

public class MoodsFragment extends HiltMoodsFragment {
    RestaurantSearchService searchService;

    public static MoodsFragment newInstance(ItemTagRestaurantsResponse imageBaseModel) {
        final MoodsFragment fragment = new MoodsFragment();
        final Bundle arguments = new Bundle();
        // Only the tag is kept from the response; a null imageBaseModel throws here.
        arguments.putParcelable("selectedTag", imageBaseModel.getTag());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected String getSourceScreenName() {
        return "Dine out: Moods";
    }

    protected String getTitle() {
        // Falls back to the all-restaurants title when no tag was given.
        return selectedTag == null ? getString(R.string.title_discover_all_restaurant) : selectedTag.getDisplayName();
    }

    @Override
    protected void applySelectedCategory() {
        // The count is set to 1 rather than incremented, because the mood is the only filter at
        // this point.
        if (selectedTag != null) {
            sortFilterOptions.setCount(1);
            sortFilterOptions.setMood(selectedTag.getUuid());
            sortFilterOptions.setOriginalMood(selectedTag.getUuid());
        }
    }

    @Override
    protected RestaurantSearchContract createDineoutPresenter() {
        return new SearchRestaurantsLoader(this, searchService);
    }

    /**
     * presenter is cast to BaseRestaurantSearchPresenter, so the presenter in use must be one;
     * area and city must already be set. The fifth argument is always false.
     */
    @Override
    protected void onLocationUpdated(Double lat, Double lng) {
        ((BaseRestaurantSearchPresenter) presenter).searchRestaurants(
                area.getUuid(),
                city.getUuid(),
                lat,
                lng,
                false,
                sortFilterOptions.getFeatures().getOpenNow(),
                sortFilterOptions.getCategory(),
                sortFilterOptions.getMood(),
                sortFilterOptions.getFeatures().featuresStringArray(),
                sortFilterOptions.getSort(),
                page
        );
    }

    @Override
    protected int getSortFilterRequestCode() {
        // Request code 4, the same code that TagSortFilterFragment.onActivityResult accepts.
        return 4;
    }
}
