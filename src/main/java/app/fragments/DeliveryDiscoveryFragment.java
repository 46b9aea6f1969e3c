/*
 * Shows a paged list of delivery restaurants with a row of dish tags above it, and rebuilds the
 * list whenever the tag, the sort and filter options, the online-ordering toggle or the area
 * changes. onCreate builds the presenter and an endless-scroll listener, and onViewCreated wires
 * the header, the adapter and the listener before it starts the presenter, whose results come back
 * through the view callbacks such as showItemTags and showSearchResults. Every user change edits
 * the shared page, selectedTag, mode and sortFilterOptions state and then goes through reloadList,
 * which resets paging and calls loadRestaurants to request page 1. sortFilterOptions also carries
 * a count of active filters, and each change keeps that count in step.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.app.models.SortFilterOptions;
import com.prinelio.app.views.activities.DiscoverySortFilterActivity;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Tag;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.model.others.Tracking;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.List;

import app.analytics.AnalyticsParams;
import app.analytics.DisplayLabels;
import app.config.RemoteConfig;
import app.config.source.SocialApi;
import app.model.DataStoreHelper;
import app.prefs.PrinelioPreferences;
import app.presenter.HomePresenter2;
import app.presenter.RestaurantFilterView;
import app.presenter.RestaurantListView2;
import app.sheets.ChangeAreaPromptSheet;
import app.ui.adapters.DiscoveryRestaurantListAdapter;
import app.ui.widgets.AppBarListener;
import app.util2.EndlessScrollListener;
import app.util2.TutorialState;
import popup.anchor.LocationTooltip;
import restaurant.data.RestaurantRepository;
import userdata.UserDataHelper;

public class DeliveryDiscoveryFragment extends HiltDeliveryDiscoveryFragment implements RestaurantListView2, DiscoveryRestaurantListAdapter.DiscoveryListener,
        DiscoveryRestaurantListAdapter.FopListener {

    /**
     * Tag whose restaurants are requested; null means all tags, and loadRestaurants then sends a
     * null tag id.
     */
    protected Tag selectedTag;
    /**
     * Tag groups handed over by showItemTags; while it is still null, indexOfCategory finds
     * nothing and returns -1.
     */
    protected List<ItemTagRestaurantsResponse> tags;
    AppBarLayout appBarLayout;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    protected DiscoveryRestaurantListAdapter adapter;
    /**
     * Page number sent with each request, starting at 1; onLoadMore increments it and
     * resetListState puts it back to 1.
     */
    protected int page = 1;
    private EndlessScrollListener scrollListener;
    /**
     * Current sort and filter choices. onActivityResult replaces the whole object with the one
     * returned by the filter screen, and the helpers that add or remove a category or the ordering
     * flag keep its count in step.
     */
    protected SortFilterOptions sortFilterOptions = new SortFilterOptions();
    RestaurantRepository presenterFactory;
    SocialApi locationStore;
    /**
     * Created in onCreate and started only when the remote config flag is on; showEmpty stops it.
     */
    private Trace performanceTrace;
    /**
     * 1 while all restaurants are shown and 0 after a dish tag is picked; getSourceScreenName
     * chooses its label from this value.
     */
    private int mode = 1;
    /**
     * Created once in onCreate and shown by promptCityChange when the picked area lies in another
     * city.
     */
    private ChangeAreaPromptSheet changeAreaSheet;

    /**
     * Listener of the change-area sheet: logs the switch, then reloads from page 1 through
     * onRefresh.
     */
    private void trackAllCitySwitch() {
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("All City_switch area");
        refreshContent();
    }

    /**
     * Action callback of the location tooltip: removes the stored pending area and zone keys that
     * showLocationTooltip reads.
     */
    private void openLocationSettings() {
        PrinelioPreferences.removeKeys(getActivity(), "prinelio_user_new_location_area", "prinelio_user_new_location_zone");
    }

    /**
     * Confirm handler of the location tooltip: passes the area and city to the presenter, stores
     * the area and zone ids in preferences, applies the location and dismisses the tooltip.
     */
    private void saveNewLocation(Area area, City city, Zone zone, LocationTooltip locationTooltip, View view) {
        ((RestaurantFilterView) presenter).setLocation(area, city);
        PrinelioPreferences.putString("prinelio_user_area_id", area.getUuid(), getContext());
        PrinelioPreferences.putString("prinelio_user_zone_id", zone.getUuid(), getContext());
        applyLocation(city, area, zone);
        locationTooltip.dismiss();
    }

    /**
     * Returns paging to its first state (page 1, no rows, a zero count and a reset scroll
     * listener), so the next response fills an empty list instead of being appended to the old
     * one.
     */
    private void resetListState() {
        page = 1;
        adapter.clearRestaurants();
        adapter.setRestaurantCount(0);
        scrollListener.resetState();
    }

    /**
     * Applies the dish, ordering and open-now values taken from the fragment arguments, then
     * reloads from page 1. A null category leaves the tag selection alone. A category that is not
     * among the loaded tags gives position -1, which clears selectedTag and is passed to the
     * adapter as -1. Unlike applyTagCategory, this does not change the filter count.
     */
    private void applySortFilter(String category, boolean ordering, boolean showOpen) {
        sortFilterOptions.getFeatures().setOrderingEnabled(ordering);
        adapter.setFopSelected(sortFilterOptions.getFeatures().getOrderingEnabled());
        sortFilterOptions.getFeatures().setOpenNow(showOpen);
        if (category != null) {
            int position = indexOfCategory(category);
            if (position == -1)
                selectedTag = null;
            else
                selectedTag = tags.get(position).getTag();
            sortFilterOptions.setCategory(category);
            adapter.setSelectedTagPosition(position);
            adapter.selectTag(position);
            adapter.refreshTagsRow();
        }
        resetListState();
        loadRestaurants();
    }

    /**
     * When the area has no online ordering, switches the ordering filter off. The count is lowered
     * by one only if ordering was on, so a filter that is already off is never counted down twice.
     */
    private void revertOrderingIfOffline() {
        if (!area.getOrderingEnabled()) {
            if (sortFilterOptions.getFeatures().getOrderingEnabled())
                sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
            sortFilterOptions.getFeatures().setOrderingEnabled(false);
        }
    }

    /**
     * Returns early when the value does not change, so the count moves by exactly one for each
     * real change. For example, count 2 with ordering off becomes 3 when ordering is turned on,
     * and goes back to 2 when it is turned off.
     */
    private void updateOrdering(boolean ordering) {
        if (ordering == sortFilterOptions.getFeatures().getOrderingEnabled()) return;
        sortFilterOptions.getFeatures().setOrderingEnabled(ordering);
        if (ordering)
            sortFilterOptions.setCount(sortFilterOptions.getCount() + 1);
        else
            sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
    }

    /**
     * Lowers the count only when a category was set, so repeated all-tags taps cannot push it down
     * more than once; the category index is reset to -1 either way.
     */
    private void clearCategorySelection() {
        if (sortFilterOptions.getCategory() != null) {
            sortFilterOptions.setCount(sortFilterOptions.getCount() - 1);
            sortFilterOptions.setCategory(null);
        }
        sortFilterOptions.setCategoryIndex(-1);
    }

    /**
     * Does nothing before the header view is found; otherwise it logs the area name and its
     * ordering flag each time the header reaches the collapsed state.
     */
    private void setUpAppBarTracking() {
        if (appBarLayout == null) return;
        appBarLayout.addOnOffsetChangedListener(new AppBarListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Action: Discovery_Delivery", new AnalyticsParams()
                            .put("Area", area.getName())
                            .put("Area Ordering Flag", DisplayLabels.yesNoLabel(area.getOrderingEnabled())));
                }
            }
        });
    }

    @Override
    public void onFopSelectionChanged(boolean fopSelected) {
        // The area text depends on the ordering flag (see getAreaText), so it is rebuilt whenever
        // that selection changes.
        refreshAreaText();
    }

    /**
     * Asks the presenter for the tag groups of the current area by its uuid; the dine-out subclass
     * overrides this with an empty body.
     */
    protected void applyAreaToPresenter() {
        ((HomePresenter2) presenter).searchTags(area.getUuid());
    }

    protected String getSourceScreenName() {
        return mode == 1 ? "Delivery: All restaurants" : "Delivery: Dish discovery";
    }

    /**
     * Requests one page with the current filters. Ordering is sent as 1 or 0, and a missing
     * selected tag is sent as a null tag id. The zone id is sent only when ordering is on and a
     * current zone exists, so ordering off or no zone both give null. The fourth numeric argument
     * is always 0.
     */
    protected void loadRestaurants() {
        SortFilterOptions options = getSortFilterOptions();
        Zone zone = ((HomePresenter2) presenter).getCurrentZone();

        int fopValue = options.getFeatures().getOrderingEnabled() ? 1 : 0;
        ((HomePresenter2) presenter).fetchRestaurants(
                selectedTag != null ? selectedTag.getUuid() : null,
                fopValue,
                options.getFeatures().getPromosEnabled(),
                0,
                options.getFeatures().getOnlinePayment(),
                options.getFeatures().getQuickDelivery(),
                options.getFeatures().getOpenNow(),
                options.getSort(),
                area.getUuid(),
                (zone == null || fopValue == 0) ? null : zone.getUuid(),
                page);
    }

    /**
     * Switches back to all restaurants: clears the category and its count, sets mode to 1,
     * deselects the tag in the adapter with -1 and reloads from page 1.
     */
    @Override
    public void onAllTagsSelected() {
        trackAllRestaurantsDiscovery();
        clearCategorySelection();
        mode = 1;
        selectedTag = null;
        adapter.setSelectedTagPosition(-1);
        reloadList();
    }

    /**
     * Position of the tag in the loaded groups, matched by its uuid; returns -1 for a null tag or
     * for a tag that is not found.
     */
    protected int indexOfTag(Tag tag) {
        if (tag != null)
            return indexOfCategory(tag.getUuid());
        return -1;
    }

    @Override
    public void showSearchResults(RestaurantSearchResponse response) {
        // The total count is set before the rows are appended; this delivery version passes 0 as
        // the second argument, where the dine-out version passes 1.
        adapter.setRestaurantCount(response.getCount());
        adapter.appendRestaurants(response, 0);
    }

    /**
     * Linear search by uuid that returns the first match. It returns -1 when tags is not loaded
     * yet or when nothing matches; a null uuid matches nothing, because equals is called on each
     * tag's own uuid.
     */
    protected int indexOfCategory(String uuid) {
        if (tags != null)
            for (int i = 0; i < tags.size(); i++) if (tags.get(i).getTag().getUuid().equals(uuid)) return i;
        return -1;
    }

    /**
     * Returns the live options object itself, so any change a caller makes to it acts on this
     * fragment's filters.
     */
    protected SortFilterOptions getSortFilterOptions() {
        return sortFilterOptions;
    }

    /**
     * Tracking data for a restaurant launch, built by the presenter from the list position and the
     * recommended flag.
     */
    protected Tracking createTracking(int position, boolean recommended) {
        return ((RestaurantFilterView) presenter).getTracking(position, recommended);
    }

    public void refreshContent() {
        onRefresh();
    }

    /**
     * Requests the ordering tooltip when the tutorial state is never-shown or
     * app-started-after-switch, and only if the area supports ordering. The filtersVisible
     * argument affects only whether the tooltip analytics event is logged.
     */
    @Override
    public void setHasMore(boolean filtersVisible) {
        TutorialState tutorialState = TutorialState.Companion.getState(getContext());
        boolean isNewInstallation = tutorialState == TutorialState.NEVER_SHOWN;
        boolean toggleWithNoOrdering = tutorialState == TutorialState.APP_STARTED_AFTER_SWITCH;
        boolean showTooltip = isNewInstallation || toggleWithNoOrdering;
        if (showTooltip && area.getOrderingEnabled()) {
            adapter.requestTooltip();
        }
        if (filtersVisible){
            com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("FOP Discovery Tooltip",new AnalyticsParams().put("Area", area.getName()));
        }
    }

    protected void trackAllRestaurantsDiscovery() {
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Action: All Restaurants Discovery");
    }

    /**
     * Logs the click with its position, the restaurant, the area and the source screen, then opens
     * the restaurant by its short code, with tracking data for that position.
     */
    @Override
    public void onRestaurantClicked(Restaurant restaurant, int position) {
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams(
                "Action: Clicked on Restaurant", new AnalyticsParams()
                        .put("Position", position)
                        .put("Restaurant Name", restaurant.getData().getName())
                        .put("Restaurant UUID", restaurant.getUuid())
                        .put("Area", area.getName())
                        .put("SourceScreen", getSourceScreenName()));

        RestaurantActivity.startWithShortCode(getContext(), restaurant.getData().getShortCode(),
                createTracking(position, restaurant.getData().getRecommended()), getSourceScreenName());
    }


    /**
     * Logs the screen view and an area event on every call. The extra first-session event is sent
     * only when the stored flag reads true (it defaults to false) and the current user is a guest.
     */
    protected void trackScreenView() {
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackScreen("DeliveryDiscovery");
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Screen: Discovery_Delivery", new AnalyticsParams().put("Area", area.getName()));
        if (PrinelioPreferences.getBooleanWithDefault("prinelio_first_session_discovery", false, getContext()) && UserDataHelper.currentUserInfo().isGuest()) {
            com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Unique First Session", new AnalyticsParams().put("Area", area.getName()));
            PrinelioPreferences.putBoolean("prinelio_first_session_discovery", true, getContext());
        }
    }

    protected void trackDishDiscovery(Tag tag) {
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Action: Dish Discovery", new AnalyticsParams().put("Dish Tag", tag.getDisplayName()).put("Area", area.getName()));
    }

    /**
     * Marks the newly selected area as not all-of-city and saves it; the dine-out subclass
     * overrides this with an empty body.
     */
    protected void resetLocationState() {
        area.setAllOfCity(false);
        area.save();
    }

    @Override
    public void onTooltipActionClicked() {
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("FOP Discovery Tooltip Action", new AnalyticsParams().put("Area", area.getName()));
    }

    /**
     * Looks up a city by the area's city uuid, stores it on the current user info and saves that
     * info.
     */
    protected void refreshPushTopic() {
        UserDataHelper.currentUserInfo().withCity(DataStoreHelper.findCityByName(area.getCityUUID())).save();
    }

    /**
     * Called from onCreate before anything reads presenter; builds the delivery presenter from the
     * presenterFactory and locationStore fields.
     */
    protected void createPresenter() {
        presenter = new HomePresenter2(this, presenterFactory, locationStore);
    }

    /**
     * Returns without a prompt when the target city is already the area's city. Otherwise it saves
     * the user's city, names the target city in the sheet, shows the sheet and logs the prompt.
     */
    protected void promptCityChange(Area currentArea, City targetedCity) {
        if (targetedCity.getUuid().equals(currentArea.getCityUUID())) return;
        refreshPushTopic();
        changeAreaSheet.setTargetedCityName(targetedCity.getName());
        changeAreaSheet.show(requireActivity().getSupportFragmentManager(), changeAreaSheet.getTag());
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("All City_switch area prompt");
    }

    /**
     * Marks the adapter's filter row as active while loading. The progress bar is shown only when
     * no swipe refresh is running and the view exists, and the end of loading also stops the swipe
     * refresh.
     */
    @Override
    public void setLoading(boolean loading) {
        adapter.setFilterActive(loading);
        if (!isRefreshing() && progressBar != null)
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (!loading) {
            setRefreshing(false);
        }
    }

    /**
     * Shows the tooltip only when a pending new-location area name is stored; a null or empty name
     * shows nothing. The area, its city and the stored zone are looked up by their stored names
     * before the tooltip appears, and the tooltip then stays for 5000 ms unless it is dismissed or
     * confirmed.
     */
    public void showLocationTooltip() {
        LocationTooltip locationTooltip = new LocationTooltip(getActivity(),
                appBarLayout == null ? appBarLayout : appBarLayout, -1
                , R.string.label_tooltip_change_location_text, R.string.action_ok, appBarLayout == null ? appBarLayout : appBarLayout);

        String newLocationAreaName = PrinelioPreferences.getString("prinelio_user_new_location_area", context);
        if (newLocationAreaName != null && !newLocationAreaName.isEmpty()) {
            Area newLocationArea = DataStoreHelper.findAreaByName(newLocationAreaName);
            City newLocationCity = DataStoreHelper.findCityByName(newLocationArea.getCityUUID());
            Zone newLocationZone = DataStoreHelper.findZoneByName(PrinelioPreferences.getString("prinelio_user_new_location_zone", context));

            locationTooltip.setActionCallback(() -> openLocationSettings());
            locationTooltip.setDuration(5000L);
            locationTooltip.setDismissable(true);
            locationTooltip.setOnConfirmClick(view -> saveNewLocation(newLocationArea, newLocationCity, newLocationZone, locationTooltip, view));
            locationTooltip.show();
        }
    }

    /**
     * Decides whether the adapter shows the tag row; this class always returns true.
     */
    protected boolean isCategoryEnabled() {
        return true;
    }

    @Override
    public void showLoading() {
        adapter.refreshFopVisibility();
    }

    /**
     * Switches to a single dish tag: logs it, sets it as the category, sets mode to 0, selects its
     * position in the adapter and reloads from page 1.
     */
    @Override
    public void onTagSelected(Tag tag) {
        trackDishDiscovery(tag);
        applyTagCategory(tag);
        mode = 0;
        selectedTag = tag;
        adapter.setSelectedTagPosition(indexOfTag(tag));
        reloadList();
    }

    /**
     * Counts the category as one more active filter only when none was set, so moving from one tag
     * to another keeps the count. For example, count 1 with no category becomes 2, and it stays 2
     * on the next tag picked.
     */
    protected void applyTagCategory(Tag tag) {
        if (sortFilterOptions.getCategory() == null)
            sortFilterOptions.setCount(sortFilterOptions.getCount() + 1);
        sortFilterOptions.setCategory(tag.getUuid());
        sortFilterOptions.setCategoryIndex(-1);
    }

    /**
     * Override point: applies the tag passed in the arguments to the filters.
     */
    protected void applySelectedCategory() {
    }

    /**
     * Runs last in onViewCreated, after the adapter exists.
     */
    protected void startPresenter() {
        ((RestaurantFilterView) presenter).start();
    }

    /**
     * The state is reset before the request so that the response lands on page 1 in an empty
     * adapter.
     */
    protected void reloadList() {
        resetListState();
        loadRestaurants();
    }

    /**
     * Advances the tutorial state: never-shown becomes shown-once, and app-started-after-switch
     * becomes shown-twice; every other state stays as it is.
     */
    @Override
    public void onFopTooltipShown() {
        TutorialState.Companion tutorialStates = TutorialState.Companion;
        TutorialState tutorialState = tutorialStates.getState(getContext());
        if (TutorialState.NEVER_SHOWN == tutorialState) {
            tutorialStates.setState(getContext(), TutorialState.SHOWN_ONCE);
        } else if (TutorialState.APP_STARTED_AFTER_SWITCH == tutorialState) {
            tutorialStates.setState(getContext(), TutorialState.SHOWN_TWICE);
        }
    }

    @Override
    protected void onVisible() {
        trackScreenView();
    }

    @Override
    protected void onRefresh() {
        // Swipe-to-refresh entry point; after the base handling it reloads the list from page 1.
        super.onRefresh();
        reloadList();
    }

    @Override
    public void showEmpty() {
        // Stops the performance trace that onCreate created.
        performanceTrace.stop();
    }

    @Override
    public void onFilterClicked() {
        // Opens the sort and filter screen with the current options; onActivityResult accepts a
        // result only under request code 4.
        DiscoverySortFilterActivity.launchForResult(this, sortFilterOptions);
    }

    @Override
    public void showNoResults() {
        adapter.hideFopDiscovery();
    }

    @Override
    protected int getAreaIconRes() {
        return R.drawable.delivery_bike_vd;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For an OK result with code 4, replaces the options with the returned object and syncs
        // the ordering toggle and the tag selection. A category missing from the tags gives -1 and
        // no selected tag. The list then reloads from page 1, using the count exactly as delivered
        // inside the returned options.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {

            sortFilterOptions = data.getParcelableExtra("SORT_FILTER_OPTIONS");
            adapter.setFopSelected(sortFilterOptions.getFeatures().getOrderingEnabled());
            int garbagePosition1 = indexOfCategory(sortFilterOptions.getCategory());
            if (garbagePosition1 == -1)
                selectedTag = null;
            else
                selectedTag = tags.get(garbagePosition1).getTag();
            adapter.setSelectedTagPosition(garbagePosition1);
            adapter.selectTag(garbagePosition1);
            adapter.refreshTagsRow();
            resetListState();
            loadRestaurants();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here: the presenter is built before anything uses it, and selectedTag
        // is read from the arguments before applySelectedCategory runs.
        super.onCreate(savedInstanceState);
        performanceTrace = FirebasePerformance
                .getInstance()
                .newTrace("delivery_screen");
        if (RemoteConfig.getBooleanConfig("performance_sdk_enabled"))
            performanceTrace.start();
        createPresenter();
        if (getArguments() != null) selectedTag = getArguments().getParcelable("selectedTag");
        applySelectedCategory();
        // Each onLoadMore call moves to the next page and requests it with the same filters;
        // resetListState resets this listener's state together with the page.
        scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadRestaurants();
            }
        };
        changeAreaSheet = new ChangeAreaPromptSheet();
        changeAreaSheet.setListener(() -> trackAllCitySwitch());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery_delivery, container, false);
    }

    @Override
    public void onDestroy() {
        // Drops the trace reference before the base teardown.
        performanceTrace = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * setUpRecyclerView runs before startPresenter, so the adapter already exists when the view
     * callbacks write to it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appBarLayout = view.findViewById(R.id.layout_home_header);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progressBar);
        setupToolbar(appBarLayout);
        setUpAppBarTracking();
        setUpRecyclerView();
        startPresenter();

        trackScreenView();
    }

    @Override
    protected String getAreaText() {
        // With ordering on, shows "zone, area", using the current user's zone; with ordering off,
        // shows only the area name.
        Zone zone = UserDataHelper.currentUserInfo().getZone().getTarget();
        return sortFilterOptions.getFeatures().getOrderingEnabled() ? String.format("%s, %s", zone.getName(), area.getName()) : area.getName();
    }

    public void onDisplayRestaurants() {
        ((HomePresenter2) presenter).displayRestaurants();
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        adapter.setOnlineOrderingVisible(visible);
    }

    @Override
    protected int getLocationPickerMode() {
        return 0;
    }

    @Override
    protected int getDeliverToLabelRes() {
        return R.string.label_deliver_to_area;
    }

    /**
     * Builds the adapter with this fragment as both of its listeners. The scroll listener is
     * removed before it is added, so it is registered only once even if this method runs again.
     */
    protected void setUpRecyclerView() {
        recyclerView = getView().findViewById(R.id.recycler_view);
        wrapWithSwipeRefresh(recyclerView);
        adapter = new DiscoveryRestaurantListAdapter(context, this, this);
        adapter.setTagsVisible(isCategoryEnabled());
        adapter.setArea(area);
        recyclerView.setAdapter(adapter);
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Updates the ordering filter and its count and refreshes the area text. Only when ordering is
     * switched on does it log the toggle and move the tutorial state from shown-once to
     * toggle-switched. It reloads from page 1 in every case.
     */
    @Override
    public void onFopToggled(boolean fopEnabled) {
        updateOrdering(fopEnabled);
        refreshAreaText();

        if (fopEnabled) {

            com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams(
                    "Action: Online Ordering Toggle", new AnalyticsParams()
                            .put("Area", area.getName()));

            // Turning ordering on after the tooltip was shown once advances the tutorial state
            TutorialState.Companion tutorialStates = TutorialState.Companion;
            if (TutorialState.SHOWN_ONCE == tutorialStates.getState(getContext())) {
                tutorialStates.setState(getContext(), TutorialState.TOGGLE_SWITCHED);
            }
        }
        reloadList();
    }

    /**
     * Forces the ordering toggle off for areas without ordering and passes the area to the
     * adapter. When visible is true, it also resets to all restaurants and clears the tags. It
     * then requests the area's tags and reloads from page 1.
     */
    @Override
    protected void refreshOnVisibility(boolean visible) {
        super.refreshOnVisibility(visible);
        if (!area.getOrderingEnabled())
            adapter.setFopSelected(false);
        adapter.setArea(area);
        if (visible) {
            mode = 1;
            selectedTag = null;
            adapter.clearTags();
        }
        applyAreaToPresenter();
        reloadList();
    }

    @Override
    public void onRestaurantCartClicked(Restaurant restaurant) {
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Action: Rest. Card: Swipe Photo", new AnalyticsParams()
                .put("Restaurant Name", restaurant.getData().getName())
                .put("Restaurant UUID", restaurant.getUuid()));
    }

    /**
     * Stores the groups and hands them to the adapter. When arguments exist, it applies their
     * dish, ordering and open-now values through applySortFilter, which reloads the list; without
     * arguments, no reload happens here.
     */
    @Override
    public void showItemTags(List<ItemTagRestaurantsResponse> itemTagGroups) {
        trackAllRestaurantsDiscovery();
        this.tags = itemTagGroups;
        adapter.setTags(itemTagGroups);
        if (getArguments() != null) applySortFilter(
                getArguments().getString("dish uuid"),
                getArguments().getBoolean("ordering enabled"),
                getArguments().getBoolean("show open rest"));
    }

    /**
     * Keeps the previous area so promptCityChange can compare cities, resets the new area's
     * all-of-city flag and switches ordering off if the area does not support it. Position 0
     * passes false to refreshOnVisibility, which skips the tag reset.
     */
    @Override
    public void onAreaCitySelected(Area newArea, City newCity, int position) {
        Area previousArea = area;
        area = newArea;
        city = newCity;
        resetLocationState();
        promptCityChange(previousArea, city);
        revertOrderingIfOffline();
        refreshOnVisibility(position != 0);
    }
}
