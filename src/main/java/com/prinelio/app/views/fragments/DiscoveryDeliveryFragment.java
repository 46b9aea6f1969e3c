/*
 * Shows the delivery discovery screen: a row of dish tags above a paged restaurant list for the
 * current area, with sort and filter options, location prompts and a first-use online-ordering
 * tutorial. A DeliveryPresenter built in onCreate does the fetching and calls back through
 * RestaurantsView methods such as onTagRestaurantsLoaded and onSearchResponse, which fill the
 * DiscoveryAdapter. Filter state lives in one SortFilterOptions object shared by the ordering
 * toggle, the tag row, the sort/filter screen and the fetch call. After a toggle, tag, reset,
 * sort-screen or area change, the list is rebuilt through resetListState and then loadRestaurants,
 * so paging restarts at page 1. The endless scroll listener then raises the page one step at a
 * time.
 */
package com.prinelio.app.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.adapters.DiscoveryAdapter;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.managers.DataManager;
import com.prinelio.app.managers.UserDataManager;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.app.models.SortFilterOptions;
import com.prinelio.app.models.Tracking;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.models.database_entities.City;
import com.prinelio.app.models.database_entities.Tag;
import com.prinelio.app.models.database_entities.Zone;
import com.prinelio.app.utils.TutorialState;
import com.prinelio.app.views.activities.DiscoverySortFilterActivity;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.app.views.custom.BubbleController;
import com.prinelio.app.views.custom.textbubble.TextBubble;
import com.prinelio.app.views.sheets.CitySwitchSheet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.List;

import analytics.EventBuilder;
import analytics.Formats;
import config.FeatureFlags;

import tooltips.FopMessage;
import tooltips.OnlineOrderTutorial;

import presenters.DeliveryPresenter;
import presenters.RestaurantsPresenter;
import presenters.RestaurantsView;

import helpers.ContextUtils;
import helpers.EndlessScrollListener;
import helpers.LocaleUtils;

public class DiscoveryDeliveryFragment extends BaseDeliveryFragment implements RestaurantsView, DiscoveryAdapter.RestaurantClickListener,
        DiscoveryAdapter.PhotoSwipeListener {

    protected DiscoveryAdapter adapter;
    /**
     * Tag whose restaurants are fetched; null fetches without a tag filter.
     */
    protected Tag selectedTag;

    /**
     * Tag rows from the last onTagRestaurantsLoaded; null until then, and while null every index
     * lookup returns -1.
     */
    protected List<ItemTagRestaurantsResponse> tagRestaurants;
    /**
     * 1-based page for the next fetch; resetListState sets it back to 1 and the scroll listener
     * raises it.
     */
    protected int page = 1;

    /**
     * Active filters and sort; its count is raised or lowered by one as the ordering flag and the
     * category turn on or off.
     */
    protected SortFilterOptions sortFilterOptions = new SortFilterOptions();

    // 1: all restaurants, 0: dish discovery
    private int discoveryMode = 1;

    @BindView(R.id.layout_home_header)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Holds the host cast in onAttach; the interface declares no methods.
     */
    private OnFragmentInteractionListener listener;

    /**
     * Created in onCreate and attached in setUpRecyclerView; each onLoadMore raises page and
     * fetches the next page.
     */
    private EndlessScrollListener scrollListener;
    /**
     * Built in onCreate; promptCitySwitch shows it when the chosen city differs from the area's
     * own city.
     */
    private CitySwitchSheet citySwitchSheet;
    /**
     * Created in onCreate, started only when the performance flag is on, and cleared in onDestroy.
     */
    private Trace deliveryTrace;

    /**
     * Logs the screen each time the base class reports it shown.
     */
    @Override
    protected void onScreenShown() {
        trackScreen();
    }

    /**
     * Order matters: the fields must hold the new area and city before clearAllOfCity,
     * promptCitySwitch and syncOrderingFlag read them, and onDataReloaded runs last so the fetch
     * uses the updated filters. A non-zero selectedIndex is passed as switchCity, which resets the
     * tag selection and the mode; index 0 keeps them.
     */
    @Override
    public void onAreaSelected(Area area, City city, int selectedIndex) {
        this.area = area;
        this.city = city;
        clearAllOfCity();
        promptCitySwitch(area, city);
        syncOrderingFlag();
        onDataReloaded(selectedIndex != 0);
    }

    /**
     * Marks the newly chosen area as not covering the whole city and saves that flag.
     */
    protected void clearAllOfCity() {
        area.setAllOfCity(false);
        area.save();
    }

    /**
     * When the chosen city's uuid differs from the area's city uuid, the user's saved city is
     * updated from the area and the sheet opens with the chosen city's name, followed by an
     * analytics action.
     */
    protected void promptCitySwitch(Area area, City city) {
        if (!city.getUuid().equals(area.getCityUUID())) {
            updateCurrentCity();
            citySwitchSheet.setCityName(city.getName());
            citySwitchSheet.show(requireActivity().getSupportFragmentManager(), citySwitchSheet.getTag());
            prinelioApplication.getAnalytics().logAction("All City_switch area prompt");
        }
    }

    /**
     * The adapter's ordering flag is only turned off here, never on, so an area with ordering
     * keeps whatever the adapter already had. On a city switch the mode returns to all restaurants
     * and the tag selection is dropped before zones are fetched and the list restarts at page 1.
     */
    @Override
    protected void onDataReloaded(boolean switchCity) {
        super.onDataReloaded(switchCity);
        if (!area.getOrderingEnabled()){
            adapter.setOrderingEnabled(false);
        }
        adapter.setArea(area);
        if (switchCity) {
            discoveryMode = 1;
            selectedTag = null;
            adapter.clearSelection();
        }
        loadZones();
        refreshRestaurants();
    }

    @Override
    public void onLocationPickerClosed() {
        super.onLocationPickerClosed();
    }

    /**
     * Offers to move the user to a pending location stored under the new-location keys.
     */
    public void showChangeLocationTooltip() {
        TextBubble textBubble = new TextBubble(getActivity(), appBarLayout, -1,
                R.string.label_tooltip_change_location_text,
                R.string.action_ok, appBarLayout);
        String newLocationAreaUuid = ContextUtils.getString("prinelio_user_new_location_area", appContext);
        // The bubble shows only when a non-empty area uuid is stored; otherwise the method ends
        // without showing it.
        if (newLocationAreaUuid != null && !newLocationAreaUuid.isEmpty()) {
            Area newLocationArea = DataManager.getArea(newLocationAreaUuid);
            City cityForArea = DataManager.getCity(newLocationArea.getCityUUID());
            Zone newLocationZone = DataManager.getZone(ContextUtils.getString("prinelio_user_new_location_zone", appContext));

            // Clearing both pending keys on dismissal stops the next call from offering the same
            // location again.
            textBubble.setOnDismissListener(() -> {
                clearNewLocation();
            });

            // 5000 ms, i.e. five seconds, before the bubble closes by itself.
            textBubble.setAutoDismissDelay(5000L);
            textBubble.setTouchable(true);
            textBubble.setContinueListener(view -> {
                applyNewLocation(newLocationArea, cityForArea, newLocationZone, textBubble, view);
            });
            textBubble.show();
        }
    }

    /**
     * The presenter switches area first. The new area and zone uuids are then stored as the user's
     * current ids before the base class applies the location, and the bubble closes last.
     */
    private void applyNewLocation(Area newLocationArea, City cityForArea, Zone newLocationZone, TextBubble textBubble, View view) {
        RestaurantsPresenter restaurantsPresenter = (RestaurantsPresenter) presenter;
        restaurantsPresenter.changeArea(newLocationArea, cityForArea);

        ContextUtils.putString("prinelio_user_area_id", newLocationArea.getUuid(), getContext());
        ContextUtils.putString("prinelio_user_zone_id", newLocationZone.getUuid(), getContext());
        applyLocation(cityForArea, newLocationArea, newLocationZone);
        textBubble.dismiss();
    }

    private void clearNewLocation() {
        ContextUtils.clearKeys(getActivity(),
                "prinelio_user_new_location_area",
                "prinelio_user_new_location_zone");
    }

    /**
     * Logs the switch, then follows the same path as closing the location picker.
     */
    private void onSwitchAllCity() {
        prinelioApplication.getAnalytics().logAction("All City_switch area");
        onLocationPickerClosed();
    }

    /**
     * Asks the presenter for the current area's zones; getToolbarSubtitle and loadRestaurants
     * later read the presenter's current zone.
     */
    protected void loadZones() {
        DeliveryPresenter deliveryPresenter = (DeliveryPresenter) presenter;
        deliveryPresenter.fetchZones(area.getUuid());
    }

    @Override
    public void clearFopMessage() {
        adapter.setFopMessage(null);
    }

    /**
     * Each time tags arrive, any fragment arguments are applied again (dish uuid, ordering and
     * open-now flags), which leads to a fresh page-1 load.
     */
    @Override
    public void onTagRestaurantsLoaded(List<ItemTagRestaurantsResponse> tags) {
        trackAllRestaurantsDiscovery();
        tagRestaurants = tags;
        adapter.setTags(tagRestaurants);
        if (getArguments() != null) {
            applyFilters(getArguments().getString("dish uuid"),
                    getArguments().getBoolean("ordering enabled"),
                    getArguments().getBoolean("show open rest"));
        }
    }

    /**
     * When dishUuid matches no tag, selectedTag becomes null, so the fetch runs without a tag. The
     * category is still stored and the adapter is given index -1.
     */
    private void applyFilters(String dishUuid, boolean orderingEnabled, boolean showOpen) {
        sortFilterOptions.getFeatures().setOrderingEnabled(orderingEnabled);
        adapter.setOrderingEnabled(sortFilterOptions.getFeatures().getOrderingEnabled());
        sortFilterOptions.getFeatures().setOpenNow(showOpen);

        if (dishUuid != null) {
            int selectedTagIndex = indexOfCategory(dishUuid);
            if (selectedTagIndex == -1) {
                selectedTag = null;
            } else {
                selectedTag = tagRestaurants.get(selectedTagIndex).getTag();
            }
            sortFilterOptions.setCategory(dishUuid);
            adapter.setSelectedCategory(selectedTagIndex);
            adapter.scrollToCategory(selectedTagIndex);
            adapter.notifyCategoryChanged();
        }
        resetListState();
        loadRestaurants();
    }

    /**
     * Restarts paging: page 1, an empty list with a zero total, and the scroll listener's state
     * reset.
     */
    private void resetListState() {
        page = 1;
        adapter.clear();
        adapter.setTotalCount(0);
        scrollListener.reset();
    }

    /**
     * Forces the ordering filter off for areas without ordering. The count drops by one only if
     * the filter had been on: count 2 with ordering on becomes 1, and a filter already off leaves
     * the count unchanged.
     */
    private void syncOrderingFlag() {
        if (!area.getOrderingEnabled()) {
            if (sortFilterOptions.getFeatures().getOrderingEnabled()) {
                sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
            }
            sortFilterOptions.getFeatures().setOrderingEnabled(false);
        }
    }

    @Override
    public void onReloadRequested() {
        DeliveryPresenter deliveryPresenter = (DeliveryPresenter) presenter;
        deliveryPresenter.reload();
    }

    @Override
    public void showFopMessage() {
        FopMessage fopMessage = new FopMessage(
                false, false, "", getString(R.string.message_fop_discovery), getString(R.string.message_fop_discovery_ar)
        );
        adapter.setFopMessage(fopMessage.setRtlEnabled(!LocaleUtils.isRtl(getContext())));
    }

    /**
     * The tutorial is set only for the two first-time states and only in areas that allow
     * ordering. The analytics event is logged whenever fromAllRestaurants is true, even when no
     * tutorial is set.
     */
    @Override
    public void showFopTooltip(boolean fromAllRestaurants) {
        TutorialState tutorialState = TutorialState.storage.getState(getContext());
        boolean isFirstTime = TutorialState.NEVER_SHOWN == tutorialState
                || TutorialState.APP_STARTED_AFTER_SWITCH == tutorialState;
        if (isFirstTime && area.getOrderingEnabled()) {
            adapter.setTutorial(buildOnlineOrderTutorial(fromAllRestaurants));
        }
        if (fromAllRestaurants) {
            prinelioApplication.getAnalytics().logEvent("FOP Discovery Tooltip", new EventBuilder().put("Area", area.getName()));
        }
    }

    /**
     * Advances the stored state so showFopTooltip stops treating it as a first time: NEVER_SHOWN
     * becomes SHOWN_ONCE and APP_STARTED_AFTER_SWITCH becomes SHOWN_TWICE. Any other state stays
     * as it is.
     */
    @Override
    public void onTutorialShown() {
        TutorialState.Storage storage = TutorialState.storage;
        TutorialState currentState = storage.getState(getContext());
        if (TutorialState.NEVER_SHOWN == currentState) {
            storage.setState(getContext(), TutorialState.SHOWN_ONCE);
        } else if (TutorialState.APP_STARTED_AFTER_SWITCH == currentState) {
            storage.setState(getContext(), TutorialState.SHOWN_TWICE);
        }
    }

    /**
     * A true argument builds a tutorial that carries both sets of title, text and button strings;
     * false builds one from the first set only.
     */
    private OnlineOrderTutorial.Builder buildOnlineOrderTutorial(boolean isRtl) {
        if (isRtl) {
            return new OnlineOrderTutorial(
                    getString(R.string.label_tutorial_online_order_title),
                    getString(R.string.label_tutorial_online_order_text),
                    getString(R.string.action_got_it),
                    getString(R.string.label_tutorial_online_order_title_ar),
                    getString(R.string.label_tutorial_online_order_text_ar),
                    getString(R.string.action_got_it_ar)
            ).setRtlEnabled(!LocaleUtils.isRtl(getContext()));
        } else {
            return new OnlineOrderTutorial.Builder(
                    getString(R.string.label_tutorial_online_order_title),
                    getString(R.string.label_tutorial_online_order_text),
                    getString(R.string.action_got_it)
            );
        }
    }

    @Override
    public void onFopTooltipAction(boolean isRtl) {
        if (isRtl) {
            prinelioApplication.getAnalytics().logEvent("FOP Discovery Tooltip Action", new EventBuilder().put("Area", area.getName()));
        }
    }

    /**
     * With the ordering filter on, the subtitle shows zone then area, e.g. zone North in area
     * Centre gives "North, Centre"; otherwise it shows only the area name.
     */
    @Override
    protected String getToolbarSubtitle() {
        Zone currentZone = ((DeliveryPresenter) presenter).getCurrentZone();
        if (sortFilterOptions.getFeatures().getOrderingEnabled()) {
            return String.format("%s, %s", currentZone.getName(), area.getName());
        }
        return area.getName();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Each page's response sets the total to the server count and hands its restaurants to the
     * adapter.
     */
    @Override
    public void onSearchResponse(RestaurantSearchResponse response) {
        adapter.setTotalCount(response.getCount());
        adapter.addRestaurants(response, 0);
    }

    /**
     * The progress bar is used only when no pull-to-refresh is running, so the two indicators
     * never show together. The null check covers calls made while the bar is not bound. Finishing
     * a load also ends any refresh animation.
     */
    @Override
    public void showLoading(boolean loading) {
        adapter.setLoading(loading);
        if (!isRefreshing() && progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (!loading) {
            setRefreshing(false);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.label_deliver_to_area;
    }

    @Override
    protected int getIconRes() {
        return R.drawable.delivery_bike_vd;
    }

    @Override
    protected int getFlagRes() {
        return 0;
    }

    /**
     * Switching ordering on also moves a tutorial seen once into TOGGLE_SWITCHED. Either way the
     * filter count is kept in step and the list reloads from page 1.
     */
    @Override
    public void onOnlineOrderingToggled(boolean isChecked) {
        setOrderingFilter(isChecked);
        refreshFilterState();
        if (isChecked) {
            prinelioApplication.getAnalytics().logEvent("Action: Online Ordering Toggle", new EventBuilder().put("Area", area.getName()));

            TutorialState currentState = TutorialState.storage.getState(getContext());
            if (TutorialState.SHOWN_ONCE == currentState) {
                TutorialState.storage.setState(getContext(), TutorialState.TOGGLE_SWITCHED);
            }
        }
        refreshRestaurants();
    }

    /**
     * Returns early when the flag already matches, so repeated toggles in the same direction
     * cannot drift the count. Otherwise the count moves by one with the flag, e.g. 1 becomes 2
     * when switching on.
     */
    private void setOrderingFilter(boolean isChecked) {
        if (isChecked == sortFilterOptions.getFeatures().getOrderingEnabled()) {
            return;
        }
        sortFilterOptions.getFeatures().setOrderingEnabled(isChecked);
        if (isChecked) {
            sortFilterOptions.setCount(sortFilterOptions.getCount() + 1);
        } else {
            sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
        }
    }

    @Override
    public void onSearchChanged(boolean searching) {
        refreshFilterState();
    }

    /**
     * Switches to dish-discovery mode. A tag missing from tagRestaurants still filters the fetch,
     * but the highlight goes to index -1.
     */
    @Override
    public void onTagSelected(Tag tag) {
        trackDishDiscovery(tag);
        addCategoryFilter(tag);
        discoveryMode = 0;
        selectedTag = tag;
        adapter.setSelectedCategory(indexOfTag(tag));
        refreshRestaurants();
    }

    @Override
    protected void onRefreshRequested() {
        super.onRefreshRequested();
        refreshRestaurants();
    }

    /**
     * Returns to all restaurants: the category is dropped, the highlight is cleared with -1, and
     * the list reloads from page 1.
     */
    @Override
    public void onResetFilters() {
        trackAllRestaurantsDiscovery();
        clearCategory();
        discoveryMode = 1;
        selectedTag = null;
        adapter.setSelectedCategory(-1);
        refreshRestaurants();
    }

    /**
     * Lowers the count only when a category was set (count 2 with a category becomes 1 with none);
     * the index goes to -1 in either case.
     */
    private void clearCategory() {
        if (sortFilterOptions.getCategory() != null) {
            sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
            sortFilterOptions.setCategory(null);
        }
        sortFilterOptions.setCategoryIndex(-1);
    }

    /**
     * Raises the count only when no category was set, so replacing one tag with another keeps the
     * count the same. The stored index is reset to -1.
     */
    protected void addCategoryFilter(Tag tag) {
        if (sortFilterOptions.getCategory() == null) {
            this.sortFilterOptions.setCount(this.sortFilterOptions.getCount() + 1);
        }
        this.sortFilterOptions.setCategory(tag.getUuid());
        this.sortFilterOptions.setCategoryIndex(-1);
    }

    protected void refreshRestaurants() {
        resetListState();
        loadRestaurants();
    }

    protected int indexOfTag(Tag tag) {
        if (tag != null) {
            return indexOfCategory(tag.getUuid());
        }
        return -1;
    }

    /**
     * Linear search by tag uuid. Returns -1 when tags have not loaded or nothing matches,
     * including a null dishUuid, since String.equals(null) is false. With tags A, B and C, B's
     * uuid returns 1.
     */
    protected int indexOfCategory(String dishUuid) {
        if (tagRestaurants != null) {
            for (int i = 0; i < tagRestaurants.size(); i++) {
                ItemTagRestaurantsResponse tagRestaurant = tagRestaurants.get(i);
                if (tagRestaurant.getTag().getUuid().equals(dishUuid)) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Logs first, then opens the restaurant by short code, with tracking the presenter builds for
     * this position and the same source-screen label.
     */
    @Override
    public void onRestaurantClicked(Restaurant restaurant, int pos) {
        prinelioApplication.getAnalytics().logEvent(
                "Action: Clicked on Restaurant",
                new EventBuilder()
                        .put("Position", pos)
                        .put("Restaurant Name", restaurant.getData().getName())
                        .put("Restaurant UUID", restaurant.getUuid())
                        .put("Area", area.getName())
                        .put("SourceScreen", getSourceScreen())
        );
        RestaurantActivity.startRestaurant(getContext(), restaurant.getData().getShortCode(), createTracking(pos, restaurant.getData().getRecommended()), getSourceScreen());
    }

    protected Tracking createTracking(int pos, boolean recommended) {
        RestaurantsPresenter restaurantsPresenter = (RestaurantsPresenter) presenter;
        return restaurantsPresenter.trackingFor(pos, recommended);
    }

    /**
     * Mode 1 gives "Delivery: All restaurants"; any other value, such as 0 after onTagSelected,
     * gives "Delivery: Dish discovery".
     */
    protected String getSourceScreen() {
        return discoveryMode == 1 ? "Delivery: All restaurants" : "Delivery: Dish discovery";
    }

    protected void trackAllRestaurantsDiscovery() {
        prinelioApplication.getAnalytics().logAction("Action: All Restaurants Discovery");
    }

    /**
     * Runs from both onScreenShown and onViewCreated. The first-session event is logged only when
     * the stored flag reads true (false when absent) and the user has no first order; true is then
     * stored.
     */
    protected void trackScreen() {
        prinelioApplication.getAnalytics().setScreen("DeliveryDiscovery");
        prinelioApplication.getAnalytics().logEvent("Screen: Discovery_Delivery", new EventBuilder().put("Area", area.getName()));
        if (ContextUtils.getBoolean("prinelio_first_session_discovery", false, getContext())
                && UserDataManager.getInstance().getFirstOrder() == null) {
            prinelioApplication.getAnalytics().logEvent("Unique First Session", new EventBuilder().put("Area", area.getName()));
            ContextUtils.putBoolean("prinelio_first_session_discovery", true, getContext());
        }
    }

    protected void trackDishDiscovery(Tag tag) {
        prinelioApplication.getAnalytics().logEvent(
                "Action: Dish Discovery",
                new EventBuilder()
                        .put("Dish Tag", tag.getName())
                        .put("Area", area.getName()));
    }

    @Override
    public void onRestaurantPhotoSwiped(Restaurant restaurant) {
        prinelioApplication.getAnalytics().logEvent("Action: Rest. Card: Swipe Photo", new EventBuilder().put("Restaurant Name", restaurant.getData().getName())
                .put("Restaurant UUID", restaurant.getUuid()));
    }

    /**
     * Hook for subclasses; here sorting is offered.
     */
    protected boolean isSortEnabled() {
        return true;
    }

    /**
     * Hook read by loadRestaurants, so a subclass can fetch with options other than the stored
     * ones.
     */
    protected SortFilterOptions getSortFilterOptions() {
        return sortFilterOptions;
    }

    /**
     * Opens the sort/filter screen with the current options; the edited options come back through
     * onActivityResult.
     */
    @Override
    public void openSortFilter() {
        DiscoverySortFilterActivity.startForResult(this, sortFilterOptions);
    }

    /**
     * The trace is created every time but started only when the performance flag is on. The
     * presenter, scroll listener and city sheet are built here, before the views exist, and later
     * methods assume they are non-null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.deliveryTrace = FirebasePerformance.getInstance().newTrace("delivery_screen");
        if (FeatureFlags.isEnabled("performance_sdk_enabled")) this.deliveryTrace.start();

        createPresenter();

        scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadRestaurants();
            }
        };

        citySwitchSheet = new CitySwitchSheet();
        citySwitchSheet.setOnSwitchAllListener(() -> {
            onSwitchAllCity();
        });
    }

    /**
     * Must run before onDestroy, which clears the trace reference.
     */
    @Override
    public void stopTrace() {
        deliveryTrace.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_discovery_delivery, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        deliveryTrace = null;
        super.onDestroy();
    }

    /**
     * setUpRecyclerView creates the adapter before the presenter starts, because presenter
     * callbacks such as onTagRestaurantsLoaded write to it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAppBarLayout(appBarLayout);
        setUpAppBarTracking();
        setUpRecyclerView();

        ((RestaurantsPresenter)presenter).start();
        trackScreen();
    }

    /**
     * The header is bound as optional, so it may be null. When present, collapsing it logs an
     * event with the area and whether it allows ordering.
     */
    private void setUpAppBarTracking() {
        if (appBarLayout == null) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(new BubbleController() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    prinelioApplication.getAnalytics().logEvent("Action: Discovery_Delivery", new EventBuilder()
                            .put("Area", area.getName())
                            .put("Area Ordering Flag", Formats.yesNo(area.getOrderingEnabled())));
                }
            }
        });
    }

    /**
     * Hook for subclasses. The DeliveryPresenter and RestaurantsPresenter casts in this class
     * assume the presenter created here.
     */
    protected void createPresenter() {
        presenter = new DeliveryPresenter(this);
    }

    /**
     * Fails at attach time when the host does not implement OnFragmentInteractionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
        listener = (OnFragmentInteractionListener) context;
    }

    /**
     * Removing the scroll listener before adding it keeps a single registration if this runs again
     * on the same view.
     */
    protected void setUpRecyclerView() {
        setupRefreshLayout(recyclerView);
        adapter = new DiscoveryAdapter(appContext, this, this);
        adapter.setSortEnabled(isSortEnabled());
        adapter.setArea(area);
        recyclerView.setAdapter(adapter);
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Ordering is sent as 1 or 0. The zone uuid is sent only when ordering is on and a zone is
     * known: ordering on with zone Z sends Z's uuid, ordering off sends null. The tag comes from
     * selectedTag, not from the stored category.
     */
    protected void loadRestaurants() {
        SortFilterOptions options = getSortFilterOptions();
        Zone currentZone = ((DeliveryPresenter) presenter).getCurrentZone();

        int onlineOrdering = options.getFeatures().getOrderingEnabled() ? 1 : 0;

        ((DeliveryPresenter) presenter).fetchRestaurants(
                selectedTag != null ? selectedTag.getUuid() : null,
                onlineOrdering,
                options.getFeatures().getPromosEnabled(),
                0,
                options.getFeatures().getOnlinePayment(),
                options.getFeatures().getQuickDelivery(),
                options.getFeatures().getOpenNow(),
                options.getSort(),
                area.getUuid(),
                currentZone != null && onlineOrdering == 1 ? currentZone.getUuid() : null,
                page
        );
    }

    /**
     * Only an OK result with request code 4 is handled. The returned options replace the stored
     * object, and the highlighted tag is recomputed from their category before a page-1 reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                sortFilterOptions = data.getParcelableExtra("SORT_FILTER_OPTIONS");
                boolean isOrderingEnabledBefore = sortFilterOptions.getFeatures().getOrderingEnabled();

                adapter.setOrderingEnabled(sortFilterOptions.getFeatures().getOrderingEnabled());

                int selectedTagIndex = indexOfCategory(this.sortFilterOptions.getCategory());
                if (selectedTagIndex == -1) {
                    selectedTag = null;
                } else {
                    selectedTag = tagRestaurants.get(selectedTagIndex).getTag();
                }
                adapter.setSelectedCategory(selectedTagIndex);
                adapter.scrollToCategory(selectedTagIndex);
                adapter.notifyCategoryChanged();
                resetListState();
                loadRestaurants();
            }
        }
    }

    /**
     * Saves the current area's city as the user's city.
     */
    protected void updateCurrentCity() {
        UserDataManager.getInstance().updateCity(DataManager.getCity(area.getCityUUID())).save();
    }

    /**
     * Marker interface that onAttach requires the host to implement; it declares no methods.
     */
    public interface OnFragmentInteractionListener {
    }
}
