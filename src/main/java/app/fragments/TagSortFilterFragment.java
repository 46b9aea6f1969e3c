/*
 * Restaurant list for one category tag, with a filter badge in the toolbar and a row of tags.
 * onCreate reads the selected tag, the tag list and a reload flag from the arguments.
 * onViewCreated then adds the filter icon, fills the tag row and loads restaurants. The badge
 * shows sortFilterOptions.getCount(), which tag selection, the ordering toggle, area checks and
 * filter-screen results raise or lower. A returned filter result is applied through
 * applySelectedTag only once tags are loaded; with a reload pending, showItemTags applies it.
 */
package app.fragments;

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

import com.prinelio.app.R;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.SortFilterOptions;
import com.prinelio.app.views.activities.DiscoverySortFilterActivity;
import com.prinelio.datasource.local.model.Tag;

import app.location.ui.ToolbarConfigurer;
import app.presenter.RestaurantFilterView;
import app.util2.TooltipUtils;

import java.util.List;

public class TagSortFilterFragment extends DeliveryDiscoveryHiltFragment {
    /**
     * Set from the RELOAD_ALL_TAGS argument; when true, tagsLoaded starts false and
     * applyAreaToPresenter calls the presenter with the area uuid.
     */
    protected boolean reloadAllTags;
    Toolbar toolbar;
    RecyclerView recyclerView2;
    ProgressBar progressBar2;
    TextView emptyView;
    String title;
    TextView filterCountView;
    /**
     * Together with resultsPending, this gates applySelectedTag: a filter result that arrives
     * before the tags reload stays pending until showItemTags.
     */
    private boolean tagsLoaded = true;
    private boolean resultsPending = false;
    private ToolbarConfigurer listener;

    private void applySelectedTag() {
        // Runs only when both flags are true, and clears the pending flag so a result is applied
        // once.
        if (!(tagsLoaded && resultsPending)) return;
        resultsPending = false;
        final int selectedCategoryIndex = indexOfCategory(sortFilterOptions.getCategory());
        // An index of -1 clears selectedTag; otherwise the tag at that index is chosen, and then
        // the adapter is updated and the list reloaded.
        if (selectedCategoryIndex == -1) {
            selectedTag = null;
        } else {
            selectedTag = tags.get(selectedCategoryIndex).getTag();
        }
        adapter.setSelectedTagPosition(selectedCategoryIndex);
        adapter.selectTag(selectedCategoryIndex);
        adapter.refreshTagsRow();
        reloadList();
    }

    private void addFilterIcon() {
        // Inflated against toolbar for its layout params but added by hand with END gravity and a
        // spacing_2x end margin.
        final View filterIconView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_filter_icon, toolbar, false);
        filterIconView.setOnClickListener(this::onFilterClicked);
        TooltipUtils.attachTooltip(filterIconView, R.string.label_filter);
        // filterCountView must be found before updateFilterCount, which writes to it.
        filterCountView = filterIconView.findViewById(R.id.tv_filter);
        updateFilterCount();
        final Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.END;
        layoutParams.setMarginEnd((int) getContext().getResources().getDimension(R.dimen.spacing_2x));
        toolbar.addView(filterIconView, layoutParams);
        attachToolbar();
    }

    /**
     * Click listener for the filter view.
     */
    private void onFilterClicked(View view) {
        openFilter();
    }

    @Override
    protected void applyAreaToPresenter() {
        // Only a fragment that must reload its tags calls the presenter, cast to
        // RestaurantFilterView, with the area uuid.
        if (reloadAllTags) {
            ((RestaurantFilterView) presenter).showMessage(area.getUuid());
        }
    }

    @Override
    public void onAllTagsSelected() {
        // The count drops only when a category was set, so choosing All twice does not subtract
        // twice. Example: count 2 with a category becomes 1.
        if (sortFilterOptions.getCategory() != null) {
            sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
            sortFilterOptions.setCategory(null);
        }
        sortFilterOptions.setCategoryIndex(-1);
        updateFilterCount();
        super.onAllTagsSelected();
    }

    @Override
    protected void trackScreenView() {
        //Do nothing
    }

    @Override
    protected boolean isCategoryEnabled() {
        return false;
    }

    @Override
    public void onTagSelected(Tag tag) {
        // The options and the badge are updated before the superclass handles the selection.
        applyTagCategory(tag);
        updateFilterCount();
        super.onTagSelected(tag);
    }

    @Override
    protected void applyTagCategory(Tag tag) {
        // The count rises only when going from no category to one; switching between tags keeps it
        // the same.
        if (sortFilterOptions.getCategory() == null) {
            sortFilterOptions.setCount(sortFilterOptions.getCount() + 1);
        }
        sortFilterOptions.setCategory(tag.getUuid());
        sortFilterOptions.setCategoryIndex(-1);
    }

    protected String getTitle() {
        return title;
    }

    protected void openFilter() {
        DiscoverySortFilterActivity.launchForResult(this, this.getSortFilterOptions());
    }

    protected void applySelectedCategory() {
        // Sets the count to 1, not +1, and makes the tag's uuid both the current and the original
        // category; onCreate calls it only when arguments exist.
        if (selectedTag != null) {
            sortFilterOptions.setCount(1);
            sortFilterOptions.setCategory(selectedTag.getUuid());
            sortFilterOptions.setOrignalCategory(selectedTag.getUuid());
        }
    }

    protected void attachToolbar() {
        // Skipped while detached; otherwise passes the toolbar, true, -1 and the title.
        if (listener != null) {
            listener.configureToolbar2(toolbar, true, -1, getTitle());
        }
    }

    protected void updateFilterCount() {
        // Needs filterCountView, which is set only in addFilterIcon.
        filterCountView.setText(String.valueOf(sortFilterOptions.getCount()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned options replace the current object entirely. Setting the pending flag lets
        // applySelectedTag apply the chosen category now if the tags are loaded, or later in
        // showItemTags. super runs for every result.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            sortFilterOptions = data.getParcelableExtra("SORT_FILTER_OPTIONS");
            adapter.setFopSelected(sortFilterOptions.getFeatures().getOrderingEnabled());
            updateFilterCount();
            //Filter tags now and update the list
            resultsPending = true;
            applySelectedTag();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ToolbarConfigurer) {
            listener = (ToolbarConfigurer) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedTag = getArguments().getParcelable("selectedTag");
            tags = getArguments().getParcelableArrayList("allTags");
            reloadAllTags = getArguments().getBoolean("RELOAD_ALL_TAGS", false);
            if (reloadAllTags) {
                tagsLoaded = false;
            }
            applySelectedCategory();
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu, including any the superclass call added.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_recycler_view_toolbar, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toolbar = view.findViewById(R.id.toolbar);
        recyclerView2 = view.findViewById(R.id.recycler_view);
        progressBar2 = view.findViewById(R.id.progressBar);
        emptyView = view.findViewById(R.id.tv_empty_view);
        //Add Filter
        addFilterIcon();
        setUpRecyclerView();
        // The selected position is set before the tags are handed to the adapter, and selectTag
        // runs only after loadRestaurants.
        final int selectedCategoryIndex = indexOfTag(selectedTag);
        adapter.setSelectedTagPosition(selectedCategoryIndex);
        adapter.setTags(tags);
        loadRestaurants();
        adapter.selectTag(selectedCategoryIndex);
        applyAreaToPresenter();
    }

    @Override
    public void onFopToggled(boolean checked) {
        // A toggle that matches the current state is ignored, so the count changes only on a real
        // flip: off to on adds 1, on to off subtracts 1.
        if (checked == sortFilterOptions.getFeatures().getOrderingEnabled()) return;
        sortFilterOptions.getFeatures().setOrderingEnabled(checked);
        if (checked) {
            sortFilterOptions.setCount(sortFilterOptions.getCount() + 1);
        } else {
            sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
        }
        updateFilterCount();
        super.onFopToggled(checked);
    }

    @Override
    protected void refreshOnVisibility(boolean isVisibleToUser) {
        // If the area has no ordering, an active ordering filter is removed and its 1 taken off
        // the count before the superclass refresh.
        if (!area.getOrderingEnabled()) {
            if (sortFilterOptions.getFeatures().getOrderingEnabled()) {
                sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
            }
            sortFilterOptions.getFeatures().setOrderingEnabled(false);
        }
        super.refreshOnVisibility(isVisibleToUser);
    }

    @Override
    public void showItemTags(List<ItemTagRestaurantsResponse> tags) {
        // The new list is stored before the index is computed, so the selection matches it; then
        // the tags are marked loaded and any pending result is applied.
        this.tags = tags;
        final int selectedCategoryIndex = indexOfTag(selectedTag);
        adapter.setSelectedTagPosition(selectedCategoryIndex);
        super.showItemTags(tags);
        adapter.selectTag(selectedCategoryIndex);
        tagsLoaded = true;
        applySelectedTag();
    }
}
