/*
 * Shows a delivery restaurant list narrowed by a category tag, with a toolbar badge that shows how
 * many filters are active in sortFilterOptions. Tag selection, the online ordering toggle, filter
 * reset and the sort/filter screen's result each adjust the category and the count, update the
 * badge, and then hand off to the parent class. When the arguments ask for tags to be reloaded, a
 * returned filter result is held until onTagRestaurantsLoaded sets allTagsLoaded, and
 * applyPendingFilter needs both flags set. onAttach takes the host listener, onCreate reads the
 * arguments, and onViewCreated builds the filter icon and list and starts loading.
 */
package com.prinelio.app.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.SortFilterOptions;
import com.prinelio.app.models.database_entities.Tag;
import com.prinelio.app.views.activities.DiscoverySortFilterActivity;

import java.util.List;

import presenter.RestaurantsPresenter;

import util.TooltipHelper;

import listener.OnFragmentInteractionListener;

public class DeliveryRestaurantsListFragment extends DiscoveryDeliveryFragment {
    @BindView
    Toolbar toolbarWhite;
    @BindView
    RecyclerView recyclerView;
    @BindView
    ProgressBar progressBar;
    @BindView
    TextView tvEmptyView;
    @BindDimen
    int margin;
    @BindString
    String strRestaurants;
    TextView filterCountView;
    /**
     * Read from the arguments in onCreate; when true, loadZones fetches the tags and allTagsLoaded
     * starts false.
     */
    protected boolean reloadAllTags;
    private OnFragmentInteractionListener listener2;
    private boolean allTagsLoaded = true;
    private boolean sortFilterChanged = false;

    /**
     * Maps the filter's category to a tag position. A result of -1, meaning the category is not in
     * the list or there is none, clears selectedTag and the adapter's selection before the
     * restaurants are refreshed.
     */
    private void applyPendingFilter() {
        if (allTagsLoaded && sortFilterChanged) {
            int categoryIndex = indexOfCategory(sortFilterOptions.getCategory());
            if (categoryIndex == -1) {
                selectedTag = null;
            } else {
                selectedTag = tagRestaurants.get(categoryIndex).getTag();
            }

            adapter.setSelectedIndex(categoryIndex);
            adapter.showSelectedIndex(categoryIndex);
            adapter.refresh();
            refreshRestaurants();
        }
    }

    private void setUpFilterIcon() {
        // Inflated with toolbarWhite only to supply layout params and not attached yet; it is
        // added below with end gravity and the bound margin.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_filter_icon, toolbarWhite, false);
        v.setOnClickListener(this::onFilterIconClicked);
        TooltipHelper.setTooltip(v, R.string.label_filter);
        filterCountView = v.findViewById(R.id.tv_filter);
        // filterCountView must be assigned before this call, because updateFilterCount
        // dereferences it.
        updateFilterCount();
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        layoutParams.setMarginEnd(margin);
        toolbarWhite.addView(v, layoutParams);
        updateToolbar();
    }

    private void onFilterIconClicked(View view) {
        openSortFilter2();
    }

    @Override
    public void onTagRestaurantsLoaded(List<ItemTagRestaurantsResponse> restaurantsResponses) {
        // The new list is stored before the selected tag's index is looked up. The index is set on
        // the adapter before the parent call and shown after it.
        tagRestaurants = restaurantsResponses;
        int index = indexOfTag(selectedTag);
        adapter.setSelectedIndex(index);
        super.onTagRestaurantsLoaded(restaurantsResponses);
        adapter.showSelectedIndex(index);
        // Marks the tags as ready, so a filter result that arrived while they loaded is applied
        // now.
        allTagsLoaded = true;
        applyPendingFilter();
    }

    @Override
    public void onResetFilters() {
        // The count drops only if a category was counted. For example, a count of 2 with a
        // category set becomes 1, and with no category it stays 2.
        if (sortFilterOptions.getCategory() != null) {
            sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
            sortFilterOptions.setCategory(null);
        }
        sortFilterOptions.setCategoryIndex(-1);
        updateFilterCount();
        super.onResetFilters();
    }

    @Override
    protected void addCategoryFilter(Tag mSelectedTag) {
        // A category adds to the count only once, so swapping one tag for another leaves the count
        // unchanged.
        if (sortFilterOptions.getCategory() == null) {
            sortFilterOptions.setCount(sortFilterOptions.getCount() + 1);
        }
        sortFilterOptions.setCategory(mSelectedTag.getUuid());
        sortFilterOptions.setCategoryIndex(-1);
    }

    @Override
    public void onOnlineOrderingToggled(boolean checked) {
        // Returns early when nothing changed, so the count is not moved twice for the same state.
        if (checked == sortFilterOptions.getFeatures().getOrderingEnabled()) {
            return;
        }
        sortFilterOptions.getFeatures().setOrderingEnabled(checked);
        if (checked) {
            sortFilterOptions.setCount(sortFilterOptions.getCount() + 1);
        } else {
            sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
        }
        updateFilterCount();
        super.onOnlineOrderingToggled(checked);
    }

    @Override
    public void onTagSelected(Tag mSelectedTag) {
        addCategoryFilter(mSelectedTag);
        updateFilterCount();
        super.onTagSelected(mSelectedTag);
    }

    @Override
    protected boolean isSortEnabled() {
        return false;
    }

    protected String getRestaurantsTitle() {
        return strRestaurants;
    }

    protected void openSortFilter2() {
        DiscoverySortFilterActivity.startForResult(this, getSortFilterOptions());
    }

    @Override
    protected void trackScreen() {
    }

    protected void applyInitialCategory() {
        if (selectedTag != null) {
            // The count is set to 1 rather than incremented, because at creation the initial
            // category is the only counted filter. The tag is also saved as the original category.
            sortFilterOptions.setCount(1);
            sortFilterOptions.setCategory(selectedTag.getUuid());
            sortFilterOptions.setOrignalCategory(selectedTag.getUuid());
        }
    }

    protected void updateToolbar() {
        if (listener2 != null) {
            listener2.setUpToolbar(toolbarWhite, true, -1, getRestaurantsTitle());
        }
    }

    protected void updateFilterCount() {
        // Needs setUpFilterIcon to have run first; before that, filterCountView is null.
        filterCountView.setText(String.valueOf(sortFilterOptions.getCount()));
    }

    @Override
    protected void onDataReloaded(boolean animate) {
        //this is to fix the online ordering flag in sort filter options if the ordering is disabled for this zone
        if (!zone.getOrderingEnabled()) {
            // Decrements only if ordering was counted as on, which keeps the count equal to the
            // active filters once the flag is forced off.
            if (sortFilterOptions.getFeatures().getOrderingEnabled()) {
                sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
            }
            sortFilterOptions.getFeatures().setOrderingEnabled(false);
        }
        super.onDataReloaded(animate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A successful result with request code 4 replaces the options entirely with the
            // returned parcelable. The change is then marked pending, and it is applied at once
            // only if the tags are already loaded.
            if (requestCode == 4) {
                sortFilterOptions = data.getParcelableExtra("SORT_FILTER_OPTIONS");
                adapter.setOrderingEnabled(sortFilterOptions.getFeatures().getOrderingEnabled());
                updateFilterCount();
                sortFilterChanged = true;
                applyPendingFilter();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, otherwise attaching fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener2 = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedTag = getArguments().getParcelable("selectedTag");
            tagRestaurants = getArguments().getParcelableArrayList("allTags");
            reloadAllTags = getArguments().getBoolean("RELOAD_ALL_TAGS", false);
            // allTagsLoaded defaults to true, so pending filters wait only when a tag reload was
            // requested.
            if (reloadAllTags) {
                allTagsLoaded = false;
            }
            // Runs after selectedTag is read, so a tag passed in arguments becomes the initial
            // category filter with a count of 1.
            applyInitialCategory();
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item, including any added by the superclass, leaving the toolbar with only
        // the custom filter icon.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler_view_toolbar, container, false);
        // The unbinder is kept so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener2 = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setUpFilterIcon();
        setUpRecyclerView();
        // Header and footer are turned off, so the adapter shows only the tag restaurants that are
        // set below.
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        int index = indexOfTag(selectedTag);
        adapter.setSelectedIndex(index);
        adapter.setTagRestaurants(tagRestaurants);
        loadRestaurants();
        adapter.showSelectedIndex(index);
        loadZones();
    }

    @Override
    protected void loadZones() {
        // Fetches tags for the current zone only on request; otherwise the list passed in the
        // arguments is used.
        if (reloadAllTags)
            ((RestaurantsPresenter) presenter).loadTagRestaurants(zone.getUuid());
    }
}
