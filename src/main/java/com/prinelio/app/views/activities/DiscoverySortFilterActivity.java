/*
 * Sort and filter screen for restaurant discovery, opened for a result with a SortFilterOptions
 * parcel. onCreate reads the options, resolves the area, builds a pager of sort, filter and
 * category pages, and runs an initial count search. Fragment callbacks edit the options and re-run
 * the search. The presenter answers through setLoading and showRestaurantCount, which drive the
 * apply button's text and enabled state. Applying returns the edited options with the running
 * filter count; closing returns no result.
 */
package com.prinelio.app.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.prinelio.app.R;
import com.prinelio.app.models.Features;
import com.prinelio.app.models.FilterItem;
import com.prinelio.app.models.SortFilterOptions;
import com.prinelio.app.models.SortItem;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.Tag;
import com.prinelio.datasource.local.model.Zone;

import app.ui.adapters.FilterPagerAdapter2;
import app.model.DataStoreHelper;
import app.ui.binding.SortFilterBinding;
import app.fragments.FiltersFragment;
import app.fragments.SortFragment;
import app.fragments.TagFilterFragment;
import app.prefs.LocaleHelper;
import app.presenter.RestaurantSearchPresenter;
import app.presenter.ResultCountView;
import app.util2.RtlPagerUtils;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DiscoverySortFilterActivity extends DiscoverySortFilterActivityBase<SortFilterBinding> implements ResultCountView, FiltersFragment.FilterListener, TagFilterFragment.OnTagFilterListener, SortFragment.SortListener {
    @Inject
    RestaurantSearchPresenter presenter;

    // positions of the filters in the filter list; they change with the area's ordering support
    public static int orderingIndex = 0;
    /**
     * These static positions are shared by every instance and rewritten by each buildFilterItems
     * call. onFilterChanged reads the filter list through them, so they must match the most
     * recently built list.
     */
    public static int onlinePaymentIndex = 1;
    public static int openNowIndex = 2;
    public static int promosIndex = 3;


    /**
     * Area chosen by resolveArea. Subclasses override that method to pick the area from their own
     * presenter.
     */
    protected Area area;
    /**
     * Holds the area's city UUID, which is the key used for the DataStoreHelper tag and feature
     * lookups.
     */
    protected String areaId;

    /**
     * Running tally of selected filters. It starts from the incoming options, is raised by
     * onFilterSelected, lowered by onFilterDeselected, and written back to the options on apply.
     */
    private int count;

    protected ArrayList<SortItem> sortItems;
    protected SortFilterOptions options;

    private void onBackClick(View view) {
        close();
    }

    private void onApplyClick(View view) {
        applyAndFinish();
    }

    /**
     * RESULT_OK with the edited options is set only on this path. The close button finishes
     * without setting a result.
     */
    private void applyAndFinish() {
        Intent i = new Intent();
        options.setCount(count);
        i.putExtra("SORT_FILTER_OPTIONS", options);
        setResult(RESULT_OK, i);
        finish();
    }

    private void close() {
        finish();
    }

    public static void launchForResult(Fragment from, SortFilterOptions options) {
        Intent intent = new Intent(from.getContext(), DiscoverySortFilterActivity.class);
        intent.putExtra("SORT_FILTER_OPTIONS", options);
        from.startActivityForResult(intent, 4);
    }

    private void bindClickListeners() {
        getBinding().closeButton.setOnClickListener(this::onBackClick);
        getBinding().showResultsButton.setOnClickListener(this::onApplyClick);
    }

    /**
     * Disabling only stops clicks and dims the button to 51% alpha; setEnabled is not called.
     */
    private void setApplyEnabled(boolean enabled) {
        getBinding().showResultsButton.setClickable(enabled);
        getBinding().showResultsButton.setAlpha(enabled ? 1.0f : .51f);
    }

    /**
     * Same lookup rules as the dine-out variant: indexes are filled only while still -1, and the
     * first uuid match wins. Unlike that variant, this one handles categories only, with no mood
     * lookup.
     */
    private void restoreCategoryIndex(ArrayList<Tag> categories) {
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
                    return;
                }
            }
        }
    }

    private ArrayList<FilterItem> buildFilterItems() {
        Features options = this.options.getFeatures();
        ArrayList<FilterItem> filterItems = new ArrayList<>();

        // The delivery item alone gets a second FilterItem, and it and the payment and promos
        // items receive the area's ordering flag, unlike the open-now item.
        FilterItem deliveryItem = new FilterItem(getString(R.string.label_filter_online_oredering), R.drawable.online_order_gray_vd, area.isOrderingEnabled(), new FilterItem(getString(R.string.label_filter_order_online), R.drawable.online_order_vd));
        deliveryItem.setSelected(options.getOrderingEnabled());

        FilterItem onlinePaymentItem = new FilterItem(getString(R.string.label_filter_online_payment), R.drawable.online_payment_gray_vd, area.isOrderingEnabled());
        onlinePaymentItem.setSelected(options.getOnlinePayment());

        FilterItem openNowItem = new FilterItem(getString(R.string.label_filter_open_now), R.drawable.open_now_gray_vd);
        openNowItem.setSelected(options.getOpenNow());

        FilterItem promosItem = new FilterItem(getString(R.string.label_filter_promos), R.drawable.filter_promos_gray_vd, area.isOrderingEnabled());
        promosItem.setSelected(options.getPromosEnabled());
        // When ordering is enabled the order is delivery, payment, open now, promos. Otherwise
        // open now moves to the front, giving openNowIndex 0, orderingIndex 1, onlinePaymentIndex
        // 2, with promos staying at 3.
        if (area.isOrderingEnabled()) {
            orderingIndex = 0;
            onlinePaymentIndex = 1;
            openNowIndex = 2;
            promosIndex = 3;
            filterItems.add(deliveryItem);
            filterItems.add(onlinePaymentItem);
            filterItems.add(openNowItem);
            filterItems.add(promosItem);
        } else {
            openNowIndex = 0;
            orderingIndex = 1;
            onlinePaymentIndex = 2;
            promosIndex = 3;
            filterItems.add(openNowItem);
            filterItems.add(deliveryItem);
            filterItems.add(onlinePaymentItem);
            filterItems.add(promosItem);
        }

        return filterItems;
    }

    private void setupPager() {
        getBinding().viewPager.setAdapter(createAdapter());
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        // createAdapter runs a second time here, rebuilding the filter and sort lists and the
        // static indexes, only to read the page count for right-to-left positioning.
        RtlPagerUtils.setCurrentItemForRtl(getBinding().viewPager, getBinding().tabLayout, createAdapter().getCount(), this);
    }

    /**
     * Sort options are matched by value string, not index. With sort "RATING" the second entry is
     * selected and the sort index becomes 1. A null sort selects nothing and leaves the stored
     * index as it was.
     */
    private ArrayList<SortItem> buildSortItems() {
        sortItems = new ArrayList<>();

        String selectedSort = options.getSort();
        sortItems.add(new SortItem(getString(R.string.label_sort_delivery_time), "DELIVERY_TIME"));
        sortItems.add(new SortItem(getString(R.string.label_sort_rating), "RATING"));
        sortItems.add(new SortItem(getString(R.string.label_sort_popular), "POPULAR"));

        if (selectedSort != null) {
            for (int i = 0; i < sortItems.size(); i++) {
                if (selectedSort.equals(sortItems.get(i).getValue())) {
                    sortItems.get(i).setSelected(true);
                    options.setSortIndex(i);
                }
            }
        }

        return sortItems;
    }

    protected String[] getSectionTitles() {
        return getResources().getStringArray(R.array.sort_filter_sections);
    }

    /**
     * Three pages, with categories from the area's kind-zero tags; the mood index -1 and null mood
     * list leave that section out.
     */
    protected FilterPagerAdapter2 createAdapter() {
        FilterPagerAdapter2 adapter;
        ArrayList<Tag> categories = new ArrayList<>(DataStoreHelper.findTagsKindZero(areaId));
        restoreCategoryIndex(categories);
        adapter = new FilterPagerAdapter2(getSupportFragmentManager(),
                3,
                getSectionTitles(),
                options.getShowSort(),
                buildFilterItems(),
                buildSortItems(),
                options.getCategoryIndex(),
                categories,
                -1,
                null,
                LocaleHelper.getLanguageCode(this).equals("ar")
        );
        return adapter;
    }

    protected Area resolveArea() {
        return presenter.getSelectedArea();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The options, area and areaId must all be set before setupPager and refreshResults,
        // because both read them.
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            options = (SortFilterOptions) getIntent().getParcelableExtra("SORT_FILTER_OPTIONS");
            count = options.getCount();
        }
        area = resolveArea();
        areaId = area.getCityUUID();
        setupPager();
        refreshResults();
        bindClickListeners();
    }

    @Override
    public void onFilterChanged(FilterItem item, List<FilterItem> getFilterItems) {
        // All four flags are re-read from the list by index rather than from the changed item, so
        // each call syncs the whole filter state.
        options.getFeatures().setOnlinePayment(getFilterItems.get(onlinePaymentIndex).isSelected());
        options.getFeatures().setOrderingEnabled(getFilterItems.get(orderingIndex).isSelected());
        options.getFeatures().setOpenNow(getFilterItems.get(openNowIndex).isSelected());
        options.getFeatures().setPromosEnabled(getFilterItems.get(promosIndex).isSelected());
        refreshResults();
    }

    /**
     * onFilterSelected runs only when no category was set before, so changing categories is not
     * counted a second time.
     */
    @Override
    public void onTagSelected(int grpPosition, Tag tag, int position) {
        if (options.getCategory() == null)
            onFilterSelected();
        options.setCategory(tag.getUuid());
        options.setCategoryIndex(position);
        refreshResults();
    }

    /**
     * The ordering flag is sent as 1 or 0. A zone uuid is passed only when a zone is selected and
     * ordering is on; otherwise it is null.
     */
    protected void refreshResults() {
        Zone zone = presenter.getSelectedZone();
        int withOrdering = options.getFeatures().getOrderingEnabled() ? 1 : 0;
        presenter.searchRestaurants(
                options.getCategory(),
                withOrdering,
                options.getFeatures().getPromosEnabled(),
                0,
                options.getFeatures().getOnlinePayment(),
                options.getFeatures().getQuickDelivery(),
                options.getFeatures().getOpenNow(),
                options.getSort(),
                area.getUuid(),
                zone != null && withOrdering != 0 ? zone.getUuid() : null,
                1
        );
    }

    @Override
    public void highlightSortItem(int position) {
        options.setSortIndex(position);
    }

    /**
     * While loading, the button is disabled and its text reset to the plain label.
     * showRestaurantCount later replaces that text with the number of results.
     */
    @Override
    public void setLoading(boolean loading) {
        setApplyEnabled(!loading);
        if (loading) {
            getBinding().showResultsButton.setText(R.string.label_show_results);
        }
    }

    @Override
    public void onFilterDeselected() {
        count--;
    }

    /**
     * Maps the page index to its sort value through sortItems, so index 1 stores "RATING".
     */
    @Override
    public void onSortChanged(int option) {
        options.setSortIndex(option);
        options.setSort(sortItems.get(option).getValue());
    }

    /**
     * This parameter shadows the filter-tally field: it is the search result count. Zero results
     * leave the apply button disabled.
     */
    @Override
    public void showRestaurantCount(int count) {
        setApplyEnabled(count != 0);
        getBinding().showResultsButton.setText(getString(R.string.action_show_n_results, count));
    }

    @Override
    public void onFilterSelected() {
        count++;
    }

    @Override
    public Function1<LayoutInflater, SortFilterBinding> getBindingInflater() {
        return SortFilterBinding::inflate;
    }

    @Override
    public int getSelectedPosition(int grpPosition) {
        return options.getCategoryIndex();
    }

    @Override
    public int getSelectedSortIndex() {
        return options.getSortIndex();
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * After reset the tally is reloaded from the options rather than set to zero, and a fresh
     * search is run.
     */
    @Override
    public void onFiltersCleared() {
        options.reset();
        count = options.getCount();
        refreshResults();
    }
}
