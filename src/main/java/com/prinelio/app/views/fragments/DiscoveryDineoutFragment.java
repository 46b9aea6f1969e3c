/*
 * Drives the dine-out discovery screen, a two-column RecyclerView that DiscoveryDineoutController
 * renders from one shared SectionData object. loadSections asks the DineoutPresenter for five
 * sections and, when location permission allows, a best-nearby list. Each presenter callback
 * writes its result or visibility into SectionData through a named SectionUpdate, and most then
 * push it to the controller with setData. The inherited area and city fields scope every request,
 * and both onAreaChanged and onResumeData rerun loadSections. Controller clicks become analytics
 * events and are then forwarded to the host's Listener or open RestaurantActivity.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.areas.AreaLabelFormatter;
import com.prinelio.app.areas.AreaMatcher;
import com.prinelio.app.epoxy.CategoryModel;
import com.prinelio.app.epoxy.DineOutNearbyLocationModel;
import com.prinelio.app.epoxy.DiscoveryDineoutController;
import com.prinelio.app.epoxy.GridSpacingDecoration;
import com.prinelio.app.epoxy.SpacingDecoration;
import com.prinelio.app.epoxy.TitleHeaderModel;
import com.prinelio.app.layers.presentation.features.home.HomeFragmentCallbacks;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.app.models.Tracking;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.models.database_entities.City;
import com.prinelio.app.presenters.DineoutPresenter;
import com.prinelio.app.presenters.DineoutPresenterImpl;
import com.prinelio.app.presenters.DineoutView;
import com.prinelio.app.utils.LocationHelper;
import com.prinelio.app.utils.LocationUtils;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import kotlin.v;

public class DiscoveryDineoutFragment extends BaseDiscoveryFragment implements
        DiscoveryDineoutController.ControllerListener,
        DineoutView,
        LocationHelper.LocationCallback,
        HomeFragmentCallbacks {

    /**
     * Navigation callbacks that the hosting Activity must implement. onAttach throws if it does
     * not, and onDetach clears the reference, so each caller checks listener for null first.
     */
    public interface Listener {
        void onTopAreaClicked();

        void onCloseCuisines();

        void onViewAllCuisines();

        void onMoreMoods();

        void onDineoutClosed();

        void openCuisine(ItemTagRestaurantsResponse response, List<ItemTagRestaurantsResponse> responses, boolean loadHeader);

        void openMood(ItemTagRestaurantsResponse response, List<ItemTagRestaurantsResponse> responses, boolean loadHeader);

        void onMoodsClicked();
    }

    @BindView(R.id.layout_home_header)
    AppBarLayout appBarLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Pixel gap between the two CategoryModel columns, used by the grid decoration in
     * setupRecyclerView.
     */
    @BindDimen(R.dimen.spacing_half)
    int girdSpacing;

    @BindDimen(R.dimen.spacing_2x)
    int layoutMargin;

    /**
     * Spacing handed to the decorations for DineOutNearbyLocationModel and TitleHeaderModel items.
     */
    @BindDimen(R.dimen.spacing_3_5x)
    int titleLinearSpacing;

    private DiscoveryDineoutFragment.Listener listener;

    private LocationHelper locationHelper;

    /**
     * Shared section state. It is created in onCreate from the area name, changed by every load
     * and visibility callback, and handed to the controller on setData; onAreaChanged also
     * rewrites its areaLabel.
     */
    private DiscoveryDineoutController.SectionData sectionData;
    private DiscoveryDineoutController controller;

    /**
     * Must run after onCreate, because it hands sectionData to the new controller, and after view
     * binding, because it uses recyclerView and the bound dimensions.
     */
    private void setupRecyclerView() {
        controller = new DiscoveryDineoutController(getContext(), this);
        controller.setData(sectionData);
        // The span count is set before the GridLayoutManager is built because the manager reads it
        // back from the controller. The controller's span-size lookup then decides how many of the
        // two columns each model occupies.
        controller.setSpanCount(2);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), controller.getSpanCount());
        gridLayoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(controller.getAdapter());

        // Each decoration is limited to one model class, so the two-column grid spacing applies
        // only to CategoryModel cells and the linear spacing only to nearby-location and
        // title-header rows.
        recyclerView.addItemDecoration(new GridSpacingDecoration<>(2, girdSpacing, true, CategoryModel.class));
        recyclerView.addItemDecoration(new SpacingDecoration<>(titleLinearSpacing, DineOutNearbyLocationModel.class));
        recyclerView.addItemDecoration(new SpacingDecoration<>(titleLinearSpacing, TitleHeaderModel.class));

        initRecyclerView(recyclerView);
    }

    /**
     * Returns null instead of the area uuid when AreaMatcher accepts the current area and city, so
     * presenter calls then carry only the city uuid. trackScreenView makes the same check to
     * report the city name rather than the area name. Both area and city must be non-null.
     */
    private String getAreaUuid() {
        return new AreaMatcher().matches(area, city, v.a)
                ? null
                : area.getUuid();
    }

    /**
     * Starts every section load; the presenter answers asynchronously through the DineoutView
     * callbacks below. Hidden gems pass 4 and categories pass 8 as their last argument.
     */
    private void loadSections() {
        ((DineoutPresenter) presenter).loadTopInArea(getAreaUuid(), city.getUuid());
        ((DineoutPresenter) presenter).loadHiddenGems(getAreaUuid(), city.getUuid(), 4);
        ((DineoutPresenter) presenter).loadCategories(getAreaUuid(), city.getUuid(), 8);
        ((DineoutPresenter) presenter).loadMoods(getAreaUuid(), city.getUuid());
        ((DineoutPresenter) presenter).loadNewNoteworthy(getAreaUuid(), city.getUuid());

        // Best nearby needs a device location. It is requested only when permission is already
        // held, and without the settings check; otherwise the section is marked location-disabled
        // instead of loading.
        if (LocationUtils.getInstance().hasLocationPermission(getContext())) {
            requestLocation(false);
        } else {
            sectionData.update(new DiscoveryDineoutController.SectionUpdate("bestNearby", false).withLocationEnabled(false));
        }
    }

    /**
     * The coordinates come from onLocationReceived, which calls this only with a non-null
     * Location.
     */
    private void loadNearbyRestaurants(Double latitude, Double longitude) {
        ((DineoutPresenter) presenter).loadBestNearby(getAreaUuid(), city.getUuid(), latitude, longitude);
    }

    /**
     * checkSettings is false for the automatic request from loadSections and true when the user
     * retries or has just granted permission. The fetch is given this fragment as the
     * LocationCallback. If the permission check fails, the best-nearby section is marked
     * location-disabled.
     */
    private void requestLocation(boolean checkSettings) {
        if (LocationUtils.getInstance().checkLocationPermission(this, getContext())) {
            locationHelper.fetchLocation(this, this, checkSettings);
        } else {
            sectionData.update(new DiscoveryDineoutController.SectionUpdate("bestNearby", false).withLocationEnabled(false));
        }
    }

    // Maps the analytics source screen to the id used in restaurant tracking
    private int getSourceScreenId(String sourceScreen) {
        // For example, "Dine out: Near by" yields 3, while any other label falls through to -1.
        // sourceScreen must be non-null, because a Java switch on a null String throws a
        // NullPointerException.
        switch (sourceScreen) {
            case "Dine out: Top area":
                return 1;
            case "Dine out: Hidden gems":
                return 2;
            case "Dine out: Near by":
                return 3;
            case "Dine out: New":
                return 4;
        }

        return -1;
    }

    public static DiscoveryDineoutFragment newInstance() {
        return new DiscoveryDineoutFragment();
    }

    /**
     * Retries with checkSettings set to true, unlike the automatic request in loadSections.
     */
    @Override
    public void retryLocation() {
        requestLocation(true);
    }

    @Override
    public void onMoreCuisinesClicked() {
        if (listener != null) {
            listener.onCloseCuisines();
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The analytics event is sent only when a host listener is attached, unlike onMoodDiscovered,
     * which tracks first.
     */
    @Override
    public void onViewAllCuisinesClicked() {
        if (listener != null) {
            prinelioApplication.getAnalytics().trackEvent("Action: View All Cuisines");
            listener.onViewAllCuisines();
        }
    }

    @Override
    public void setNewNoteworthyVisible(boolean visible) {
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("newNoteworthy", visible));
    }

    @Override
    public void onViewAllMoodsClicked() {
        if (listener != null) {
            prinelioApplication.getAnalytics().trackEvent("Action: View All Moods");
            listener.onMoodsClicked();
        }
    }

    /**
     * The chosen tag's name goes to analytics whether or not a listener is attached. The host then
     * opens the mood with the full response list and loadHeader set to true.
     */
    @Override
    public void onMoodDiscovered(ItemTagRestaurantsResponse response, List<ItemTagRestaurantsResponse> responses) {
        prinelioApplication.getAnalytics().trackEventWithProperties(
                "Action: Mood Discovery",
                new AnalyticsEventBuilder().put("Moods", response.getTag().getName())
        );
        if (listener != null) {
            listener.openMood(response, responses, true);
        }
    }

    /**
     * The area field is read for analytics, so it must be non-null here. The analytics event and
     * the Tracking object share the position. getSourceScreenId turns the sourceScreen label into
     * the numeric id passed to createTracking, which is -1 for an unknown label. The restaurant is
     * then opened by its short code.
     */
    @Override
    public void onRestaurantClicked(Restaurant restaurant, int position, String sourceScreen) {
        AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder()
                .put("Position", position)
                .put("Restaurant Name", restaurant.getData().getName())
                .put("Restaurant UUID", restaurant.getUuid())
                .put("Area", area.getName())
                .put("SourceScreen", sourceScreen);
        prinelioApplication.getAnalytics().trackEventWithProperties(
                "Action: Clicked on Restaurant",
                analyticsEventBuilder);

        Tracking tracking = ((DineoutPresenter) presenter).createTracking(
                position,
                getSourceScreenId(sourceScreen),
                restaurant.getData().getRecommended());
        RestaurantActivity.start(getContext(), restaurant.getData().getShortCode(), tracking, sourceScreen);
    }

    @Override
    public void onDineoutDismissed() {
        if (listener != null) {
            listener.onDineoutClosed();
        }
    }

    /**
     * Each Loaded callback follows the same steps: hide the progress bar, write the data into its
     * named section, then re-render with setData. Here the moods list is attached as tags to the
     * discoverMoods section.
     */
    @Override
    public void onDiscoverMoodsLoaded(List<ItemTagRestaurantsResponse> data) {
        setProgressVisible(false);
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("discoverMoods", false).withTags(data));
        controller.setData(sectionData);
    }

    @Override
    public void setDiscoverCategoryVisible(boolean visible) {
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("discoverCategory", visible));
    }

    @Override
    public void onHiddenGemsLoaded(RestaurantSearchResponse restaurants) {
        setProgressVisible(false);
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("hiddenGems", false).withRestaurants(restaurants.getData()));
        controller.setData(sectionData);
    }

    @Override
    protected void trackScreenView() {
        prinelioApplication.getAnalytics().trackEventWithProperties(
                "Screen: Dineout Discovery",
                new AnalyticsEventBuilder()
                        .put("Area", new AreaMatcher().matches(area, city, v.a)
                                ? city.getName()
                                : area.getName()));
    }

    /**
     * Runs the base resume work first and then reloads every section, so returning to the screen
     * refreshes all lists.
     */
    @Override
    protected void onResumeData() {
        super.onResumeData();
        loadSections();
    }

    /**
     * The location is saved through the helper before the nearby load starts. A null location
     * marks the section location-disabled, the same state used when permission is missing.
     */
    @Override
    public void onLocationReceived(Location location) {
        if (location != null) {
            locationHelper.saveLocation(location);
            loadNearbyRestaurants(location.getLatitude(), location.getLongitude());
        } else {
            sectionData.update(new DiscoveryDineoutController.SectionUpdate("bestNearby", false).withLocationEnabled(false));
        }
    }

    @Override
    public void onCuisinesViewAll() {
        if (listener != null) {
            listener.onTopAreaClicked();
        }
    }

    @Override
    public void setDiscoverMoodsVisible(boolean visible) {
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("discoverMoods", visible));
    }

    /**
     * Uses the same formatter and label resource that onAreaChanged stores in
     * sectionData.areaLabel.
     */
    @Override
    protected String getSubtitle() {
        return new AreaLabelFormatter().format(area, city, getString(R.string.label_all_of));
    }

    /**
     * Like the hiddenGems and bestNearby setters, this calls setData right after the update.
     */
    @Override
    public void setTopInAreaVisible(boolean visible) {
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("topInArea", visible));
        controller.setData(sectionData);
    }

    @Override
    public void onDiscoverCategoryLoaded(List<ItemTagRestaurantsResponse> data) {
        setProgressVisible(false);
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("discoverCategory", false).withTags(data));
        controller.setData(sectionData);
    }

    @Override
    public void onCuisineDiscovered(ItemTagRestaurantsResponse response, List<ItemTagRestaurantsResponse> responses) {
        prinelioApplication.getAnalytics().trackEventWithProperties(
                "Action: Cuisine Discovery",
                new AnalyticsEventBuilder().put("Cuisines", response.getTag().getName())
        );
        if (listener != null) {
            listener.openCuisine(response, responses, true);
        }
    }

    /**
     * A successful nearby result marks the section location-enabled, which replaces the disabled
     * state set when permission or a location was missing.
     */
    @Override
    public void onBestNearbyLoaded(RestaurantSearchResponse restaurants) {
        setProgressVisible(false);
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("bestNearby", false).withLocationEnabled(true).withRestaurants(restaurants.getData()));
        controller.setData(sectionData);
    }

    @Override
    public void onTopInAreaLoaded(RestaurantSearchResponse restaurants) {
        setProgressVisible(false);
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("topInArea", false).withRestaurants(restaurants.getData()));
        controller.setData(sectionData);
    }

    @Override
    public void setHiddenGemsVisible(boolean visible) {
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("hiddenGems", visible));
        controller.setData(sectionData);
    }

    /**
     * Runs the base handling, then forwards every activity result to the location helper. The
     * helper is created in onCreate, hence the null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (locationHelper != null) {
            locationHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Throws a RuntimeException when the host does not implement Listener, so elsewhere a null
     * listener only means the fragment is detached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DiscoveryDineoutFragment.Listener) {
            listener = (DiscoveryDineoutFragment.Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The presenter is created and started before sectionData. The SectionData constructor call
     * reads area.getName(), so area must already be non-null at this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        locationHelper = new LocationHelper();

        presenter = new DineoutPresenterImpl(this);
        ((DineoutPresenter) presenter).start();

        sectionData = new DiscoveryDineoutController.SectionData(area.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery_delivery, container, false);
        // ButterKnife fills the @BindView and @BindDimen fields through
        // DiscoveryDineoutFragment_ViewBinding, so they are usable from onViewCreated on.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a grant, the location is fetched with the settings check. On a denial or an empty
        // result array, the best-nearby section is marked location-disabled. Other request codes
        // go to the base class.
        switch (requestCode) {
            // location permission request
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    m.a.a.f("REQUEST_LOCATION permission is granted");
                    requestLocation(true);
                } else {
                    sectionData.update(new DiscoveryDineoutController.SectionUpdate("bestNearby", false).withLocationEnabled(false));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Stops the location helper whenever the fragment stops. On the next resume, loadSections
     * requests a location again if permission allows.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (locationHelper != null) {
            locationHelper.stop();
        }

    }

    /**
     * Hides the progress bar and builds the list after the base setup; setupRecyclerView relies on
     * the views bound in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAppBar(appBarLayout);

        progressBar.setVisibility(View.GONE);
        setupRecyclerView();
    }

    /**
     * Refreshes the header label kept in sectionData, then reloads every section for the new area
     * and city.
     */
    @Override
    protected void onAreaChanged(boolean isManualChanged) {
        super.onAreaChanged(isManualChanged);
        sectionData.areaLabel = new AreaLabelFormatter().format(area, city, getString(R.string.label_all_of));
        loadSections();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public void onMoreMoodsClicked() {
        if (listener != null) {
            listener.onMoreMoods();
        }
    }

    /**
     * Unlike the permission and null-location paths, this always marks location as enabled before
     * re-rendering.
     */
    @Override
    public void setBestNearbyVisible(boolean visible) {
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("bestNearby", visible).withLocationEnabled(true));
        controller.setData(sectionData);
    }

    @Override
    public void onNewNoteworthyLoaded(RestaurantSearchResponse restaurants) {
        setProgressVisible(false);
        sectionData.update(new DiscoveryDineoutController.SectionUpdate("newNoteworthy", false).withRestaurants(restaurants.getData()));
        controller.setData(sectionData);
    }

    /**
     * Stores the new area and city before onAreaChanged, which reads both. Any type other than 0
     * is passed on as a manual change.
     */
    @Override
    public void onAreaSelected(Area selected, City selectedCity, int type) {
        area = selected;
        city = selectedCity;
        onAreaChanged(type != 0);
    }

    @Override
    protected int getIconResource() {
        return R.drawable.ic_dineout_location_vd;
    }

    @Override
    protected int getSectionType() {
        return 1;
    }

    @Override
    protected int getTitleResource() {
        return R.string.label_dineout_in;
    }
}
