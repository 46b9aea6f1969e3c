/*
 * Shows a restaurant's menu as one flat RecyclerView list: a top header row, optional menu-name
 * rows, a category selector row, then each category header followed by its items. buildItems
 * rebuilds that list and fills lookups from position to uuid, from position to item, from uuid to
 * positions and from selector index to category uuid. Later like updates, basket counts, scrolling
 * and selector syncing read these lookups. The host activity supplies the restaurant and idle-time
 * scheduling through RestaurantMenuListener, and the injected presenter is reached through
 * presenterProvider. onAttach must set the listener before onCreate asks the presenter for the
 * area, and before onViewCreated loads the restaurant and builds the list.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widgets.StickyHeaderDecoration;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.entities.UserBasketState;
import com.prinelio.app.layers.entities.basket.domain.BasketCompact;
import com.prinelio.app.layers.presentation.base.PresenterRetrieverCallable;
import com.prinelio.app.layers.presentation.features.home.HomeView2;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.Basket;
import com.prinelio.datasource.remote.model.basket.BasketItem;
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel;
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse;
import com.prinelio.datasource.remote.model.others.ListItem;
import com.prinelio.datasource.remote.model.others.MenuCategory;
import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.others.MenuNameItem;
import com.prinelio.datasource.remote.model.restaurant.BranchData;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.remote.model.restaurant.RestaurantMenu;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.adapters.HorizontalSelectorAdapter;
import app.ui.adapters.MenuAdapter;

import app.analytics.AnalyticsParams;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RecyclerViewLayoutBinding;

import kotlin.jvm.functions.Function3;

import io.reactivex.subjects.Subject;

import app.util2.ErrorHandler;

import app.prefs.AppPreferences;

import app.menu.contract.RestaurantMenuView;

import logging.Logger;

public class RestaurantMenuFragment extends BaseMenuFragment<RecyclerViewLayoutBinding> implements
        MenuAdapter.MenuActionListener,
        RestaurantMenuView,
        HomeView2 {

    private Restaurant restaurant;
    private String dishUuid;
    /**
     * Item uuid to the total quantity of that item in the basket. It is created once and
     * afterwards only cleared and refilled, so the same map object is handed to the adapter on
     * every rebuild.
     */
    private ArrayMap<String, Integer> basketQuantities;

    private Context activityContext;
    private Area area;
    private RecyclerView.OnScrollListener scrollListener;

    private boolean orderingEnabled = true;
    private MenuAdapter adapter;
    private StickyHeaderDecoration stickyHeaderHelper;
    private RecyclerView.OnChildAttachStateChangeListener categoryScrollListener;
    /**
     * Held in a field so onDestroyView can drop the pending dish scroll.
     */
    private RestaurantActivity.RestaurantSheetCallback pendingScrollCallback;

    private RestaurantMenuListener listener;
    private static final String DISH_UUID = "DISH_UUID";
    private static final String AREA_UUID = "AREA_UUID";
    private static final String IS_SCROLL_TO_DISH_NEEDED = "isScrollToDishNeeded";
    /**
     * Integer.MAX_VALUE when the list has no selector row, otherwise the selector's list position.
     */
    private int selectorPosition;
    private boolean scrollToDish;
    /**
     * True until onRefresh has sent the screen event once, then false.
     */
    private boolean screenTracked = true;
    private boolean pendingRefresh;
    /**
     * -1 means no menu chosen yet, which lets buildItems pick a default. Any other value is kept
     * across rebuilds.
     */
    private int selectedMenuIndex = -1;

    // uuid of the list item at each position of the recycler view
    private SparseArray<String> uuidByPosition;
    // we use this dic to link the position and the correspondent list item
    private SparseArray<ListItem> itemsByPosition;

    // this is the position index of each item
    // we use it when we have to update the status of an item
    private MenuPositionIndex positionIndex;

    // this will be used for the categories selector
    // it is important to know the index and the correct uuid of each category
    private SparseArray<String> categoryUuidByIndex;

    /**
     * Shared by dish scrolling and restoreCategorySelection, so each new target replaces the
     * previous one.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    private boolean tutorialPending = true;

    private final RestaurantActivity.GroupMode scanMode = RestaurantActivity.GroupMode.DISABLED;

    public RestaurantMenuPresenter presenter;
    /**
     * The method reference reads the presenter field each time it is invoked, so it sees the value
     * injected during onAttach rather than the null the field holds when this object is
     * constructed.
     */
    private final PresenterRetrieverCallable<RestaurantMenuPresenter> presenterProvider =
            new PresenterRetrieverCallable<>(this::getPresenter);

    public RestaurantMenuFragment() {
    }

    private RestaurantMenuPresenter getPresenter() {
        return presenter;
    }

    /**
     * The three values are read back in onCreate through getDishUuid, shouldScrollToDish and
     * getAreaUuid.
     */
    public static RestaurantMenuFragment newInstance(String areaUuid, String dishUuid, boolean isScrollToDishNeeded) {
        RestaurantMenuFragment fragment = new RestaurantMenuFragment();
        Bundle args = new Bundle();
        args.putString(AREA_UUID, areaUuid);
        args.putString(DISH_UUID, dishUuid);
        args.putBoolean(IS_SCROLL_TO_DISH_NEEDED, isScrollToDishNeeded);
        fragment.setArguments(args);
        return fragment;
    }

    private String getDishUuid() {
        return getArguments() != null ? getArguments().getString(DISH_UUID, null) : null;
    }

    private boolean shouldScrollToDish() {
        return getArguments() != null && getArguments().getBoolean(IS_SCROLL_TO_DISH_NEEDED, false);
    }

    private String getAreaUuid() {
        return getArguments() != null ? getArguments().getString(AREA_UUID, null) : null;
    }

    public FragmentManager provideFragmentManager() {
        return getParentFragmentManager();
    }

    /**
     * The idea here is to use a small helper object that gets us the positions of a given item according to the uuid.
     * It will allow us to change the data inside the recycler view more easily
     */
    static class MenuPositionIndex {

        /**
         * One uuid can sit at several positions, for example when the same dish appears under two
         * categories. addPosition("a", 5) and then addPosition("a", 12) give [5, 12]. For an
         * unknown uuid, getPositions returns a new empty list that is not stored.
         */
        private final SimpleArrayMap<String, List<Integer>> positions = new SimpleArrayMap<>();

        public List<Integer> getPositions(String uuid) {
            if (positions.get(uuid) == null) return new ArrayList<>();
            return positions.get(uuid);
        }

        public void addPosition(String uuid, int position) {
            if (positions.get(uuid) == null) {
                positions.put(uuid, new ArrayList<>());
            }
            List<Integer> mPositions = positions.get(uuid);
            mPositions.add(position);
        }
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewLayoutBinding> getBindingInflater() {
        return RecyclerViewLayoutBinding::inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attach fails at once.
        // super.onAttach has already injected the presenter by this point.
        if (context instanceof RestaurantMenuListener) {
            listener = (RestaurantMenuListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((RestaurantActivity) requireActivity()).getScrollLayout().attachToRecycler(getBinding().recyclerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the adapter and for setUserVisibleHint, which casts it to RestaurantActivity.
        activityContext = getActivity();

        dishUuid = getDishUuid();
        scrollToDish = shouldScrollToDish();
        // This works only because the presenter was injected in onAttach, which runs before
        // onCreate.
        presenterProvider.call().loadUserArea(getAreaUuid());

        smoothScroller = new androidx.recyclerview.widget.LinearSmoothScroller(requireContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // -1 is LinearSmoothScroller's snap-to-start value, so a smooth scroll ends with
                // the target row aligned to the top of the list.
                return -1;
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Detaching the scroll and child-attach listeners keeps the recycler from calling back
        // into this fragment after its view is gone.
        pendingScrollCallback = null;
        getBinding().recyclerView.removeOnScrollListener(scrollListener);
        getBinding().recyclerView.removeOnChildAttachStateChangeListener(categoryScrollListener);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: buildItems and updateOrderingEnabled both read the restaurant that
        // loadRestaurant fetches from the host.
        loadRestaurant();
        attachScrollListener();
        buildItems();
        updateOrderingEnabled();

    }

    private void attachScrollListener() {
        // The listener is created once. Removing it before adding it again stops it from being
        // registered twice when the view is recreated.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (orderingEnabled) {
                            // Checks only rows strictly inside the visible window. With first
                            // visible 3 and last visible 10, positions 4 to 9 are checked.
                            int lastDownVisible = ((LinearLayoutManager) getBinding().recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
                            int lastUpVisible = ((LinearLayoutManager) getBinding().recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            notifyAvailableItems(lastDownVisible, lastUpVisible - 1);
                        }
                    }
                }
            };
        }
        getBinding().recyclerView.removeOnScrollListener(scrollListener);
        getBinding().recyclerView.addOnScrollListener(scrollListener);
    }

    private void updateOrderingEnabled() {
        // True only when the add-to-basket tutorial flag is not stored, a restaurant is loaded,
        // the branch allows ordering for the area, and the area is one of the delivery areas. The
        // && chain stops at the first false term, so restaurant is read only when it is not null.
        orderingEnabled = !AppPreferences.getBoolean("prinelio_tutorials_add_to_basket", getContext()) &&
                restaurant != null && restaurant.getData().getCurrentBranch().getData().getOrderingEnabled(area) &&
                restaurant.getData().getDeliveryAreasUUIDs().contains(area.getUuid());

    }

    /**
     * Rebuilds the whole list and replaces every position lookup. With three menus, for example,
     * position 0 is the top header and 1 to 3 are the menu names. The selector is at 4, the first
     * category at 5 with its two items at 6 and 7, and the next category at 8.
     */
    private void buildItems() {
        clearPositions();
        List<ListItem> items = new ArrayList<>();
        uuidByPosition = new SparseArray<>();
        itemsByPosition = new SparseArray<>();
        categoryUuidByIndex = new SparseArray<>();
        positionIndex = new MenuPositionIndex();
        // 1000, 2000 and 3000 are view types the adapter reads from getType. 2000 is also the view
        // tag looked up in attachCategoryListener.
        ListItem headerItem = createHeaderItem(1000);
        items.add(headerItem);
        // The top header is indexed under the empty uuid, which the no-menu header at position 1
        // shares.
        uuidByPosition.put(0, "");
        positionIndex.addPosition("", 0);
        itemsByPosition.put(0, headerItem);

        // Without a restaurant only the header row is collected. The adapter is then neither
        // created nor updated.
        if (restaurant == null) {
            return;
        }

        BranchData branchData = restaurant.getData().getCurrentBranch().getData();

        int index = 0;
        // MAX_VALUE tells the adapter there is no selector row. It is replaced with the selector's
        // position once a selector is added.
        selectorPosition = Integer.MAX_VALUE;

        if (branchData.getMenus().size() > 0) {
            // add menus
            if (branchData.getMenus().size() > 1) {

                // first try to find the selected menu index
                if (dishUuid != null) {
                    // try to find the proper menu index for the dish
                    selectedMenuIndex = branchData.getDishMenuIndex(dishUuid);
                    // The requested dish is in none of the menus, so the dish is dropped and the
                    // first menu is shown.
                    if (selectedMenuIndex == -1) {
                        dishUuid = null;
                        selectedMenuIndex = 0;
                    }
                } else {
                    // A menu chosen earlier, for example through onNameSelected, stays selected
                    // across rebuilds.
                    if (selectedMenuIndex == -1) {
                        selectedMenuIndex = branchData.getDefaultMenuIndex();
                        if (selectedMenuIndex == -1) selectedMenuIndex = 0;
                    }
                }

                // Menu-name rows start at position 1, right after the top header.
                addMenus(branchData, 1, items);
            } else {
                // With a single menu there are no name rows, and the selector follows the header
                // at position 1.
                selectedMenuIndex = 0;
            }

            // items.size() is the index the next row will take, so the selector lands right after
            // the last menu-name row.
            selectorPosition = items.size();
            headerItem = createHeaderItem(2000);
            items.add(headerItem);

            uuidByPosition.put(selectorPosition, "CATEGORY_SELECTOR");
            positionIndex.addPosition("CATEGORY_SELECTOR", selectorPosition);
            itemsByPosition.put(selectorPosition, headerItem);
            index = selectorPosition + 1;

            String topDishDefaultName = getString(R.string.label_top_dishes);
            String allOffersName = getString(R.string.title_offers);
            RestaurantMenu currentMenu = branchData.getMenus().get(selectedMenuIndex);
            int categoryIndex = 0;
            // The two localized names are passed in for the offers and top-dish categories that
            // getAllCategories returns.
            for (MenuCategory category : currentMenu.getData().getAllCategories(allOffersName, topDishDefaultName)) {

                // a category without its own availability window takes the menu's
                if (category.getData().getAvailabilityFromTime() == null ||
                        category.getData().getAvailabilityToTime() == null) {
                    category.getData().setAvailabilityFromTime(
                            currentMenu.getData().getAvailableFromTime()
                    );
                    category.getData().setAvailabilityToTime(
                            currentMenu.getData().getAvailableToTime()
                    );
                }
                // add menu category
                items.add(category);
                uuidByPosition.put(index, category.getUuid());
                positionIndex.addPosition(category.getUuid(), index);
                itemsByPosition.put(index, category);
                // The selector's category index maps to a uuid here, and attachCategoryListener
                // reverses that lookup to move the selector.
                categoryUuidByIndex.put(categoryIndex++, category.getUuid());
                for (MenuItem item : category.getData().getItems()) {
                    // add menu elements
                    index++;
                    // addToBasket and the category listener both read the category back from each
                    // item.
                    item.setCategory(category);

                    // an item is deliverable only if its category is too
                    item.getData().setAvailableForDelivery(category.getData().getAvailableForDelivery()
                            && item.getData().getAvailableForDelivery());
                    // update availability for menu
                    item.getData().setAvailableNow(currentMenu.getData().isAvailableNow()
                            && category.getData().isAvailableNow());

                    items.add(item);
                    uuidByPosition.put(index, item.getUuid());
                    positionIndex.addPosition(item.getUuid(), index);
                    itemsByPosition.put(index, item);
                }
                // move on to the next category header position
                index++;
            }

        } else {
            headerItem = createHeaderItem(3000);
            items.add(headerItem);

            uuidByPosition.put(1, "");
            positionIndex.addPosition("", 1);
            itemsByPosition.put(1, headerItem);
        }

        // The adapter is created only on the first build with a restaurant. selectorPosition and
        // the menu count are passed only at creation, while later builds pass just the items,
        // quantities and selected menu.
        if (adapter == null) {
            adapter = new MenuAdapter(
                    restaurant,
                    items,
                    basketQuantities,
                    area,
                    activityContext,
                    selectorPosition,
                    branchData.getMenus().size(),
                    selectedMenuIndex,
                    this
            );

            // Without an item animator, notifyItemChanged and notifyDataSetChanged redraw rows
            // without change animations.
            getBinding().recyclerView.setItemAnimator(null);
            getBinding().recyclerView.setAdapter(adapter);
            // A one-shot listener that tells the host once that the first layout has happened,
            // then removes itself.
            getBinding().recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    listener.onLayoutReady();
                    getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            stickyHeaderHelper = new StickyHeaderDecoration(getBinding().recyclerView, adapter);
            getBinding().recyclerView.addItemDecoration(stickyHeaderHelper);
            attachCategoryListener(adapter);
        } else {
            adapter.updateItems(items, basketQuantities, selectedMenuIndex);
        }

        // scrollToDish clears dishUuid when its deferred callback runs, so the rebuild after the
        // callback has run does not scroll to the dish again.
        if (dishUuid != null && scrollToDish) {
            scrollToDish();
        }
    }

    @Override
    public void onNameSelected(int index) {
        // The new index is not -1, so buildItems keeps it instead of choosing a default. The dish
        // asked for on opening no longer picks the menu.
        selectedMenuIndex = index;
        dishUuid = null;
        buildItems();
    }

    /**
     * Each MenuNameItem carries its menu index and whether it is the selected menu. index is a
     * local counter, starting at the position passed in.
     */
    private void addMenus(BranchData branchData, int index, List<ListItem> items) {
        for (int i = 0; i < branchData.getMenus().size(); i++) {
            RestaurantMenu menu = branchData.getMenus().get(i);

            ListItem header = new MenuNameItem(i, menu.getData().getName(), i == selectedMenuIndex);
            items.add(header);
            itemsByPosition.put(index, header);
            uuidByPosition.put(index, menu.getUuid());
            positionIndex.addPosition(menu.getUuid(), index);
            index++;
        }
    }

    /**
     * Empties the basket quantity map, creating it on first use. The position lookups are replaced
     * separately in buildItems.
     */
    private void clearPositions() {
        if (basketQuantities == null) {
            basketQuantities = new ArrayMap<>();
        }
        basketQuantities.clear();
    }

    /**
     * A row with no data of its own, only a view type.
     */
    private ListItem createHeaderItem(int i) {
        return new ListItem() {
            @Override
            public int getType() {
                return i;
            }
        };
    }

    private void scrollToDish() {
        // Uses only the first position of the dish. A dish that is not in the current menu has no
        // positions, so nothing scrolls.
        List<Integer> positions = positionIndex.getPositions(dishUuid);
        if (positions.size() == 0) return;

        // we scroll to one position before the item
        int position = positions.get(0);
        // With snap-to-start, the row above the dish ends at the top. The dish is never at
        // position 0, because that is the header, so the target is at least 0.
        smoothScroller.setTargetPosition(position - 1);
        // Deferred until the host is idle. dishUuid is cleared first, so later rebuilds do not
        // scroll again.
        pendingScrollCallback = () -> {
            dishUuid = null;
            if (getBinding().recyclerView.getLayoutManager() != null) {
                getBinding().recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);

            }
        };
        // The boolean result is ignored here, unlike in onCategoryChosen and
        // restoreCategorySelection.
        listener.runWhenIdle(pendingScrollCallback);
    }

    /**
     * The category listener is detached so the jump does not make it move the selector on the way.
     * scrollToItem re-attaches it 100 ms later.
     */
    private void onCategoryChosen(MenuCategory category, View categoriesSelector, Bundle savedInstanceState) {
        if (categoryScrollListener != null) {
            getBinding().recyclerView.removeOnChildAttachStateChangeListener(categoryScrollListener);
        }

        prinelioApplication.Companion.getApplicationInstance()
                .getPrineLioAnalytics()
                .trackEvent("Action: Choose Category");

        // indexOfValue returns the array slot, not the key, and -1 when the uuid is absent.
        // buildItems fills keys 0, 1, 2 and onward with no gaps, so the slot equals the list
        // position.
        int position = uuidByPosition.indexOfValue(category.getUuid());

        boolean processScrollNow = listener.runWhenIdle(() -> {
            scrollToIndexAfterLayout(position, categoriesSelector, savedInstanceState);
        });

        // A true result means the scroll should happen now, so it is done directly here.
        if (processScrollNow) {
            scrollToItem(position, categoriesSelector, savedInstanceState);
        }
    }

    /**
     * @param position # index of the category on the recycler view
     */
    private void scrollToIndexAfterLayout(int position, View categoriesSelector, Bundle savedInstanceState) {
        scrollToItem(position, categoriesSelector, savedInstanceState);
    }

    private void scrollToItem(int position, View categoriesSelector, Bundle savedInstanceState) {
        // The sticky selector view is built on first use from the selector row's position.
        if (stickyHeaderHelper.getStickyView() == null) {
            stickyHeaderHelper.createStickyView(getBinding().recyclerView, selectorPosition, savedInstanceState);
        }
        // scroll to the position, leaving room for the selector
        ((LinearLayoutManager) getBinding().recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, categoriesSelector.getHeight());

        // Only re-attaches if attachCategoryListener has already created the listener.
        if (categoryScrollListener != null) {
            // re-attach the category listener once the jump has settled
            getBinding().recyclerView.postDelayed(this::reattachCategoryListener, 100);
        }
    }

    private void scrollToPosition(int position) {
        smoothScroller.setTargetPosition(position);
        getBinding().recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    // load the current restaurant
    private void loadRestaurant() {
        // Needs the listener that onAttach set.
        this.restaurant = listener.getRestaurant();
    }

    private void attachCategoryListener(final MenuAdapter menuAdapter) {
        categoryScrollListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View categoriesSelector) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View categoriesSelector) {
                if (getBinding().recyclerView == null) return;

                // Runs whenever any row leaves the window, so it fires repeatedly while the user
                // scrolls.
                int count = ((LinearLayoutManager) getBinding().recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // skip the two header rows at the top
                ListItem firstVisibleItem = itemsByPosition.get(count + 2);

                MenuCategory category = null;
                if (firstVisibleItem instanceof MenuCategory) {
                    category = (MenuCategory) firstVisibleItem;
                } else if (firstVisibleItem instanceof MenuItem) {
                    category = ((MenuItem) firstVisibleItem).getCategory();
                }

                if (category != null) {
                    Logger.log("Category visible: %s", category.getData().getName());

                    // get sticky view
                    View stickyView = stickyHeaderHelper.getStickyView();
                    if (stickyView != null) {
                        // -1 when the category has no entry in categoryUuidByIndex.
                        int chosenPosition = categoryUuidByIndex.indexOfValue(category.getUuid());

                        // 2000 is the same value as the selector header's view type.
                        RecyclerView categories = stickyView.findViewWithTag(2000);

                        // the visible category differs from the one selected in the selector, so sync it
                        if (categories != null && ((HorizontalSelectorAdapter) categories.getAdapter()).getSelectedIndex() != chosenPosition) {
                            Logger.log("smooth scroll to category pos: %d", chosenPosition);

                            categories.smoothScrollToPosition(chosenPosition);
                            ((HorizontalSelectorAdapter) categories.getAdapter()).setSelectedPosition(chosenPosition);
                        }
                    }
                }
            }
        };
        getBinding().recyclerView.addOnChildAttachStateChangeListener(categoryScrollListener);
    }

    // attaches the category listener again
    private void reattachCategoryListener() {
        // Adds back the same listener instance that onCategoryChosen removed.
        getBinding().recyclerView.addOnChildAttachStateChangeListener(categoryScrollListener);
    }

    // notify the first available menu item in the visible range
    private void notifyAvailableItems(int i, int j) {
        // Only the first row in range that is a MenuItem and not unavailable is redrawn. The new
        // Object() payload requests a partial rebind of that row.
        if (!orderingEnabled) return;
        for (int k = i; k <= j; k++) {
            ListItem item = itemsByPosition.get(k);
            if (item instanceof MenuItem) {
                if (!((MenuItem) item).isUnavailable()) {
                    adapter.notifyItemChanged(k, new Object());
                    break;
                }
            }
        }
    }

    /**
     * Empties the basket counts and redraws every row.
     */
    private void refreshAdapter() {
        clearPositions();
        adapter.notifyDataSetChanged();
    }

    public interface RestaurantMenuListener {
        void onClose();

        void openScannedMenu();

        Restaurant getRestaurant();

        void onLikeChanged(MenuItem item, Boolean liked);

        /**
         * The boolean result tells the caller whether to do the work immediately.
         */
        boolean runWhenIdle(RestaurantActivity.RestaurantSheetCallback run);

        void onLayoutReady();

        void addItemToBasket(MenuItem item, MenuCategory category, Basket basket);
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return null;
    }

    @Override
    public void onRequestsClicked() {

    }

    @Override
    public void onCategoryClicked(MenuCategory category, View v, Bundle savedInstanceState) {
        // short pause before moving to the category
        new Handler().postDelayed(() -> onCategoryChosen(category, v, savedInstanceState), 300);
    }

    @Override
    public void onTutorialDismissed() {
        // Once the flag is stored, updateOrderingEnabled computes false the next time it runs.
        if (tutorialPending) {
            // mark the tutorial as seen
            AppPreferences.putBoolean("prinelio_tutorials_add_to_basket", true, getContext());
        }
        // Also stops the idle-scroll row highlighting from this point on.
        getBinding().recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onShowAllCategories() {
        presenterProvider.call().showEmptyState();
    }

    @Override
    public void onScanMenuClicked() {
        prinelioApplication.Companion.getApplicationInstance()
                .getPrineLioAnalytics()
                .trackEvent("Action: Open Scanned Menu");

        if (listener != null) {
            listener.openScannedMenu();
        }
    }

    public void showGroupSummary(GroupBasketSummaryResponse groupSummary) {
        // The basket and summary show methods forward their data to the presenter rather than
        // drawing anything.
        presenterProvider.call().onGroupBasketSummary(groupSummary);
    }

    @Override
    public void showEmptyState() {
        if (listener != null) {
            // An empty state closes the screen through the host.
            listener.onClose();
        }
    }

    public void showBasketState(UserBasketState basketState) {
        presenterProvider.call().updateBasketState(basketState);
    }

    @Override
    public void showError(Throwable cause) {
        ErrorHandler.handleError(requireContext(), cause);
    }

    /**
     * The restaurant screen shows the loading state; the menu list has none of its own.
     */
    @Override
    public void setLoading(boolean value) {
    }

    @Override
    public void addToBasket(MenuItem menuItem, Basket basket) {
        if (listener != null) {
            listener.addItemToBasket(menuItem, menuItem.getCategory(), basket);
        }
    }

    public void onError(Subject subject, Throwable cause) {
        showError(cause);
    }

    public void onLoadError(Subject subject, Throwable cause) {
        showError(cause);
    }

    public void onCompleted(Subject subject) {
    }

    @Override
    public void showBasketItems(List<BasketItem> basketItem) {
        // Sums every line for the same uuid. Two lines of item X with quantities 2 and 3 give X =
        // 5. The map and the adapter must exist, which takes a completed buildItems with a
        // restaurant.
        basketQuantities.clear();
        for (BasketItem item : basketItem) {
            Integer quantity = basketQuantities.get(item.getItemUUID());
            quantity = (quantity != null ? quantity : 0) + item.getQuantity();
            basketQuantities.put(item.getItemUUID(), quantity);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(MenuItem item) {
        presenterProvider.call().onAddToBasket(item);
    }

    public void showBasketSummary(BasketCompact basketSummary) {
        presenterProvider.call().updateBasketCompact(basketSummary);
    }

    public void showBasketSummaryApi(BasketSummaryApiModel basketSummaryApi) {
        presenterProvider.call().onUpdateMenuRequested(basketSummaryApi);
    }

    @Override
    public void onLikeClicked(MenuItem menuItem, Boolean isLiked) {
        prinelioApplication.Companion.getApplicationInstance()
                .getPrineLioAnalytics()
                .trackEvent("Action: Like Item");

        // show the liked menu item
        showMenuItem(menuItem);
        // The liked row is redrawn before the presenter is asked to toggle the like.
        presenterProvider.call().toggleLike(menuItem, isLiked);
    }

    @Override
    public void onPhotoClicked(MenuItem menuItem, Boolean isLiked) {
        if (listener != null) {
            listener.onLikeChanged(menuItem, isLiked);
        }
    }

    public void showMenuItems(List<MenuItem> menuItems) {
        if (menuItems != null && !menuItems.isEmpty()) {
            for (MenuItem item : menuItems) {
                showMenuItem(item);
            }
        }
    }

    @Override
    public void showArea(Area area) {
        this.area = area;
    }

    @Override
    public void showMenuItem(MenuItem menuItem) {
        // get the index position where this menu item is on the recycler view
        // it is possible that an item has two or more positions on the recycler view, so we need to get all the positions
        List<Integer> positions = positionIndex.getPositions(menuItem.getUuid());

        for (int pos : positions) {
            // Rows of type 1 are MenuItem rows and get the new liked value copied in. Every row
            // found for the uuid is redrawn, and an unknown uuid changes nothing.
            if (itemsByPosition.get(pos).getType() == 1) {
                ((MenuItem) itemsByPosition.get(pos)).getData().setLiked(menuItem.getData().getLiked());
            }
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onHeaderRefresh() {
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshAdapter();
        }
    }

    public void restoreCategorySelection() {
        if (listener != null) {

            // the category selector position, or the top if there is none
            List<Integer> positions = positionIndex.getPositions("CATEGORY_SELECTOR");
            // Falls back to the top of the list when no selector row exists.
            int pos = positions.size() > 0 ? positions.get(0) : 0;

            boolean processScrollNow = listener.runWhenIdle(() -> {
                scrollToPosition(pos);
            });

            if (processScrollNow) {
                // Does the same as scrollToPosition, but at once instead of when the host is idle.
                smoothScroller.setTargetPosition(pos);
                getBinding().recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
            }

        }
    }

    @Override
    public void onRefresh() {
        // The screen event is sent once per fragment instance. area and restaurant must already be
        // set.
        if (!screenTracked) return;
        prinelioApplication.Companion.getApplicationInstance()
                .getPrineLioAnalytics()
                .trackScreen("Screen: Restaurant Text Menu", new AnalyticsParams()
                        .put("Area", area.getName())
                        .put("Restaurant Name", restaurant.getData().getName())
                        .put("Restaurant UUID", restaurant.getUuid()));
        screenTracked = false;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getBinding().recyclerView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // activityContext is null before onCreate, so visibility changes before then are ignored.
        if (isVisibleToUser && activityContext != null) {
            ((RestaurantActivity) activityContext).getScrollLayout().show(true);
        }
    }
}
