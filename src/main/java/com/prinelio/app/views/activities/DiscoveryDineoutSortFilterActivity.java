/*
 * Dine-out variant of the sort and filter screen, whose launch TYPE chooses which search the
 * presenter runs and which sections are shown. It builds an open-now toggle plus one filter per
 * feature stored for the area, four sort options, and, except for type 1, category and mood tag
 * lists. Each filter, mood or category change updates the shared options and re-runs the search
 * for the chosen type. The base class supplies the area, area id, options and sort list that these
 * methods read and write.
 */
package com.prinelio.app.views.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinelio.app.R;
import com.prinelio.app.models.FilterItem;
import com.prinelio.app.models.SortFilterOptions;
import com.prinelio.app.models.SortItem;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.Feature;
import com.prinelio.datasource.local.model.Tag;

import app.ui.adapters.FilterPagerAdapter;
import app.ui.adapters.FilterPagerAdapter2;
import app.model.DataStoreHelper;
import app.prefs.LocaleHelper;
import app.presenter.RestaurantCountView;
import app.presenter.RestaurantSearchPresenter2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DiscoveryDineoutSortFilterActivity extends DiscoveryDineoutSortFilterActivityBase implements RestaurantCountView {
    /**
     * Launch type taken from the "TYPE" extra: 0 tag, 1 nearby, 2 area, 3 popular, 4 filtered
     * search. 1 also selects the reduced hidden-gems layout.
     */
    private int type = 0;
    /**
     * Feature list in the same order as the filter items after the open-now entry. onFilterChanged
     * relies on that order to map a list position back to a feature.
     */
    private List<Feature> features;

    @Inject
    RestaurantSearchPresenter2 presenter8;

    @Override
    protected Area resolveArea() {
        return presenter8.getCurrentArea();
    }

    @Override
    public void onSortChanged(int option) {
        super.onSortChanged(option);
    }

    /**
     * Every branch passes the same arguments and differs only in the presenter method. A type
     * outside 0 to 4 matches no case, so no search is started.
     */
    @Override
    protected void refreshResults() {
        switch (type) {
            case 0:
                presenter8.searchByTag(area.getUuid(), areaId, null, null, null, options.getFeatures().getOpenNow(), options.getCategory(), options.getMood(), options.getFeatures().featuresStringArray(), options.getSort());
                break;
            case 1:
                presenter8.searchNearby(area.getUuid(), areaId, null, null, null, options.getFeatures().getOpenNow(), options.getCategory(), options.getMood(), options.getFeatures().featuresStringArray(), options.getSort());
                break;
            case 2:
                presenter8.searchByArea(area.getUuid(), areaId, null, null, null, options.getFeatures().getOpenNow(), options.getCategory(), options.getMood(), options.getFeatures().featuresStringArray(), options.getSort());
                break;
            case 3:
                presenter8.searchPopular(area.getUuid(), areaId, null, null, null, options.getFeatures().getOpenNow(), options.getCategory(), options.getMood(), options.getFeatures().featuresStringArray(), options.getSort());
                break;
            case 4:
                presenter8.searchFiltered(area.getUuid(), areaId, null, null, null, options.getFeatures().getOpenNow(), options.getCategory(), options.getMood(), options.getFeatures().featuresStringArray(), options.getSort());
                break;

        }
    }

    @Override
    protected String[] getSectionTitles() {
        return getResources().getStringArray(R.array.sort_filter_dineout_sections);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reading type before super.onCreate makes it available to any overridden method, such as
        // createAdapter or refreshResults, that the base class calls while it is created.
        if (getIntent() != null)
            type = getIntent().getIntExtra("TYPE", 0);
        super.onCreate(savedInstanceState);
    }

    /**
     * Position 0 is always the open-now item, and feature i sits at position i + 1. A feature
     * counts as selected when its uuid is already in the options' feature list.
     */
    private ArrayList<FilterItem> buildFilterItems2() {
        features = DataStoreHelper.findFeatures(areaId);
        ArrayList<FilterItem> filterItems = new ArrayList<>();
        List<String> selectedFeatures = options.getFeatures().getFeatures();
        FilterItem openNowItem = new FilterItem(getString(R.string.label_filter_open_now), R.drawable.open_now_gray_vd, true, null, options.getFeatures().getOpenNow());
        filterItems.add(openNowItem);
        for (Feature feature : features) {
            FilterItem filterItem = new FilterItem(feature.getName(), 0, true, null, selectedFeatures.contains(feature.getUuid()));
            filterItems.add(filterItem);
        }
        return filterItems;
    }

    /**
     * Rebuilds the shared sortItems list in the order popular, rating, latest, nearby. Only the
     * entry whose index equals the stored sort index is marked; -1, or an index of 4 or more,
     * leaves all four unselected.
     */
    private ArrayList<SortItem> buildSortItems2() {
        sortItems = new ArrayList<>();

        int selectedIndex = options.getSortIndex();
        sortItems.add(new SortItem(getString(R.string.label_sort_popular), "POPULAR"));
        sortItems.add(new SortItem(getString(R.string.label_sort_rating), "RATING"));
        sortItems.add(new SortItem(getString(R.string.label_sort_latest), "LATEST"));
        sortItems.add(new SortItem(getString(R.string.label_sort_nearby), "NEAR_BY"));

        if (selectedIndex != -1) {
            for (int i = 0; i < sortItems.size(); i++) {
                if (selectedIndex == i) {
                    sortItems.get(i).setSelected(true);
                }
            }
        }

        return sortItems;
    }

    /**
     * Uses request code 5, and the caller receives the edited options back in the result.
     */
    public static void launchForResult(Fragment fragment, SortFilterOptions options, int type) {
        Intent intent = new Intent(fragment.getContext(), DiscoveryDineoutSortFilterActivity.class);
        intent.putExtra("SORT_FILTER_OPTIONS", options);
        intent.putExtra("TYPE", type);
        fragment.startActivityForResult(intent, 5);
    }

    /**
     * Fills in list indexes for the stored category and mood uuids, but only where the index is
     * still -1, so an index already chosen is never overwritten. The first tag with an equal uuid
     * wins; with no match the index stays -1.
     */
    private void restoreSelections(ArrayList<Tag> categories, ArrayList<Tag> moods) {

        if (options.getOrignalCategory() != null && options.getOriginalCategoryIndex() == -1) {
            for (int i = 0; i < categories.size(); i++) {
                if (options.getOrignalCategory().equals(categories.get(i).getUuid())) {
                    options.setOriginalCategoryIndex(i);
                    break;
                }
            }
        }

        if (options.getCategory() != null && options.getCategoryIndex() == -1) {
            for (int i = 0; i < categories.size(); i++) {
                if (options.getCategory().equals(categories.get(i).getUuid())) {
                    options.setCategoryIndex(i);
                    break;
                }
            }
        }

        if (options.getOriginalMood() != null && options.getOriginalMoodIndex() == -1) {
            for (int i = 0; i < moods.size(); i++) {
                if (options.getOriginalMood().equals(moods.get(i).getUuid())) {
                    options.setOriginalMoodIndex(i);
                    break;
                }
            }
        }

        if (options.getMood() != null && options.getMoodIndex() == -1) {
            for (int i = 0; i < moods.size(); i++) {
                if (options.getMood().equals(moods.get(i).getUuid())) {
                    options.setMoodIndex(i);
                    break;
                }
            }
        }
    }

    @Override
    protected FilterPagerAdapter2 createAdapter() {
        FilterPagerAdapter2 adapter;
        String[] titles;
        ArrayList<Tag> categories = null;
        ArrayList<Tag> moods = null;
        // type 1 shows the hidden gems sections without category and mood tags
        if (type != 1) {
            categories = new ArrayList<>(DataStoreHelper.findTagsKindOne(areaId));
            moods = new ArrayList<>(DataStoreHelper.findTagsKindTwo(areaId));
            titles = getSectionTitles();
            restoreSelections(categories, moods);
        } else {
            titles = getResources().getStringArray(R.array.sort_filter_dineout_hidden_gems_sections);
        }

        // Type 1 gets 2 pages with null category and mood lists; every other type gets 4 pages.
        // The last argument is true when the app language code is "ar".
        adapter = new FilterPagerAdapter(getSupportFragmentManager(),
                type == 1 ? 2 : 4,
                titles,
                options.getShowSort(),
                buildFilterItems2(),
                buildSortItems2(),
                options.getCategoryIndex(),
                categories,
                options.getMoodIndex(),
                moods,
                LocaleHelper.getLanguageCode(this).equals("ar")
        );
        return adapter;
    }


    @Override
    public void onFilterChanged(FilterItem item, List<FilterItem> getFilterItems) {
        // indexOf matches by equals, so an item not in the list gives -1 and the change is ignored
        // without a new search.
        int position = getFilterItems.indexOf(item);
        if (position == -1)
            return;
        // Both position-0 branches copy the item's selected state into open-now. For any other
        // position p, the uuid of features[p - 1] is added or removed; with features [A, B],
        // position 2 toggles B.
        if (position == 0 && item.isSelected()) {
            options.getFeatures().setOpenNow(item.isSelected());
        } else if (position == 0 && !item.isSelected()) {
            options.getFeatures().setOpenNow(item.isSelected());
        } else {
            if (item.isSelected()) {
                options.getFeatures().getFeatures().add(features.get(position - 1).getUuid());
            } else {
                options.getFeatures().getFeatures().remove(features.get(position - 1).getUuid());
            }
        }
        refreshResults();
    }

    /**
     * Group 2 is handled by the base class. Any other group is treated as a mood pick, and
     * onFilterSelected runs only when no mood was set before, so switching from one mood to
     * another is not counted again.
     */
    @Override
    public void onTagSelected(int grpPosition, Tag tag, int position) {
        if (grpPosition == 2) {
            super.onTagSelected(grpPosition, tag, position);
        } else {
            if (options.getMood() == null)
                onFilterSelected();
            options.setMood(tag.getUuid());
            options.setMoodIndex(position);
            refreshResults();
        }
    }

    @Override
    public int getSelectedPosition(int grpPosition) {
        // Mirrors onTagSelected: group 2 asks the base class, every other group reports the stored
        // mood index.
        if (grpPosition == 2)
            return super.getSelectedPosition(grpPosition);
        return options.getMoodIndex();
    }
}
