/*
 * Dine-out discovery screen that shows a two-column list of sections built by
 * DiscoveryDineoutController from one shared DineoutState. loadDiscovery asks presenter26 for
 * every section for the current area and city. When location permission is held, it also starts
 * location updates, and a received location feeds loadNearby. Results come back through the
 * view-interface methods: each one replaces one named section in sectionData and usually hands the
 * whole state back to the controller. Clicks from the controller return through DineoutCallbacks
 * and are either tracked and opened in RestaurantActivity, or forwarded to the host's
 * DiscoveryListener.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.epoxy.CategoryModel2;
import com.prinelio.app.epoxy.ClickableModel;
import com.prinelio.app.epoxy.DiscoveryDineoutController;
import com.prinelio.app.epoxy.DiscoveryDineoutController.DineoutSection;
import com.prinelio.app.epoxy.DiscoveryDineoutController.DineoutState;
import com.prinelio.app.epoxy.TitleModel;
import com.prinelio.app.layers.presentation.features.home.HomeView2;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.remote.model.others.Tracking;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import app.analytics.AnalyticsParams;
import app.presenter.RestaurantListView3;
import app.presenter.RestaurantTagsPresenter;
import app.spacing.TopSpacingDecoration;
import app.spacing.TypedSpacingDecoration;
import app.ui.binding.FragmentDiscoveryDeliveryBinding;
import app.util2.LocationHelper;
import app.util2.PermissionHelper;
import kotlin.Unit;
import logging.Logger;
import domain2.AreaLabelFormatter;
import domain2.AreaSelectionFilter;

public class DineoutDiscoveryFragment2 extends HiltDineoutDiscoveryFragment2 implements
        DiscoveryDineoutController.DineoutCallbacks,
        RestaurantListView3,
        LocationHelper.LocationCallback,
        HomeView2 {
    /**
     * Nothing in this class assigns this field, so it must be set from outside before onCreate
     * calls start on it.
     */
    RestaurantTagsPresenter presenter26;

    private FragmentDiscoveryDeliveryBinding binding;
    private DiscoveryListener listener;
    private DiscoveryDineoutController controller;
    /**
     * One state object is created in onCreate and reused for the life of the fragment. Every
     * section update goes into it, and it is handed to the controller as a whole.
     */
    private DineoutState sectionData;

    /**
     * Created in onCreate; the null checks in onActivityResult and onStop cover calls that come
     * before that.
     */
    private LocationHelper locationHelper;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment Dineout.
     */
    public static DineoutDiscoveryFragment2 newInstance() {
        return new DineoutDiscoveryFragment2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationHelper = new LocationHelper();
        // start runs once per fragment instance, before any view exists.
        presenter26.start();
        // area must already hold a value here, or getName throws; its name becomes the state's
        // first title.
        sectionData = new DineoutState(area.getName());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The binding is valid from here until onDestroyView clears it; every method that reads
        // binding depends on that window.
        binding = FragmentDiscoveryDeliveryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is wired to the same header container that getAppBarLayout returns.
        setupToolbar(binding.layoutHomeHeader.container);
        binding.progressBar.setVisibility(View.GONE);
        setupRecycler();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return binding.layoutHomeHeader.container;
    }

    @Override
    protected void onVisible() {
        // The Area value is the city name when AreaSelectionFilter matches, which is the case
        // getAreaId treats as the whole city, and the area name otherwise.
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().
                trackEvent("Screen: Dineout Discovery", new AnalyticsParams().put("Area",
                        new AreaSelectionFilter().matches(area, city, Unit.INSTANCE) ?
                                city.getName() : area.getName()));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh reloads every section and re-checks location permission.
        loadDiscovery();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not kept alive; getRecyclerView and
        // getAppBarLayout must not run until the next onCreateView.
        binding = null;
    }

    private void setupRecycler() {
        controller = new DiscoveryDineoutController(getContext(), this);
        // The current state is given before the adapter is attached, so the first layout already
        // shows the existing sections.
        controller.setData(sectionData);

        // The single value 2 feeds the controller, the grid and TypedSpacingDecoration, which
        // keeps column counts and spacing in step.
        int spanCount = 2;
        controller.setSpanCount(spanCount);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                controller.getSpanCount());
        // The controller's lookup decides how many of the 2 columns each model takes.
        layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(controller.getAdapter());

        int spacingBetweenItems = requireContext().getResources()
                .getDimensionPixelSize(R.dimen.spacing_half);
        // The half spacing applies only between CategoryModel2 items laid out in the grid.
        binding.recyclerView.addItemDecoration(new TypedSpacingDecoration<>(spanCount,
                spacingBetweenItems, true, CategoryModel2.class));

        int spacingBetweenItemsAndSection = requireContext().getResources()
                .getDimensionPixelSize(R.dimen.spacing_3_5x);
        // A larger top gap goes above ClickableModel and TitleModel items, separating one section
        // from the next.
        binding.recyclerView.addItemDecoration(new TopSpacingDecoration<>(spacingBetweenItemsAndSection,
                ClickableModel.class));
        binding.recyclerView.addItemDecoration(new TopSpacingDecoration<>(spacingBetweenItemsAndSection,
                TitleModel.class));

        // The swipe gesture ends in onRefresh, which calls loadDiscovery.
        wrapWithSwipeRefresh(binding.recyclerView);
    }

    private void loadDiscovery() {
        // Each request gets the area id from getAreaId, which is null for the whole city, together
        // with the city's UUID.
        presenter26.trackItemTag(getAreaId(), city.getUuid());
        presenter26.trackSearch(getAreaId(), city.getUuid(), 4);
        presenter26.trackRestaurantClick(getAreaId(), city.getUuid(), 8);
        presenter26.trackAddressSelection(getAreaId(), city.getUuid());
        presenter26.trackFilter(getAreaId(), city.getUuid());

        // Without permission, the nearby section is marked disabled. That change stays in
        // sectionData and appears only when a later call passes the state to controller.setData.
        if (PermissionHelper.getInstance().hasLocationPermission(getContext())) {
            fetchBestNearby(false);
        } else {
            sectionData.updateSection(new DineoutSection(
                    "bestNearby", false).setNearbyEnabled(false));
        }
    }

    /**
     * showDialogIfDisabled is false when called from loadDiscovery and true after user actions,
     * such as onEnableLocation or a granted permission.
     */
    private void fetchBestNearby(boolean showDialogIfDisabled) {
        if (PermissionHelper.getInstance()
                .checkLocationPermission(this, requireActivity())) {
            // This fragment is also the LocationCallback, so the outcome arrives in
            // onLocationReceived.
            locationHelper.startLocationUpdatesFromFragment(this, this, showDialogIfDisabled);
        } else {
            sectionData.updateSection(new DineoutSection(
                    "bestNearby", false).setNearbyEnabled(false));
        }
    }

    private void loadNearby(Double latitude, Double longitude) {
        String areaId = getAreaId();
        // Nearby results come back through the view methods; showRestaurantsPage fills the
        // bestNearby section.
        presenter26.trackLocation(areaId, city.getUuid(), latitude, longitude);
    }

    /** Returns null when the whole city is selected, otherwise the selected area's id. */
    private String getAreaId() {
        return new AreaSelectionFilter().matches(area, city, Unit.INSTANCE) ? null : area.getUuid();
    }

    @Override
    public void onEnableLocation() {
        fetchBestNearby(true);
    }

    @Override
    public void onViewAllHiddenGems() {
        if (listener != null) {
            listener.navigateBack();
        }
    }

    @Override
    public void onRestaurantClicked(Restaurant restaurant, int position,
                                    String sourceScreen) {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent(
                "Action: Clicked on Restaurant",
                new AnalyticsParams()
                        .put("Position", position)
                        .put("Restaurant Name", restaurant.getData().getName())
                        .put("Restaurant UUID", restaurant.getUuid())
                        .put("Area", area.getName())
                        .put("SourceScreen", sourceScreen)
        );

        // For example, "Dine out: Hidden gems" gives 2, and any label not listed gives -1.
        int sectionPosition = getSectionPosition(sourceScreen);
        // The restaurant's recommended flag is passed as the third argument to buildTracking.
        boolean mStreamId = restaurant.getData().getRecommended();
        Tracking tracking = presenter26.buildTracking(
                position, sectionPosition, mStreamId);

        // The restaurant is opened by its short code, carrying the tracking built above and the
        // label of the section it came from.
        RestaurantActivity.startWithShortCode(getContext(),
                restaurant.getData().getShortCode(), tracking, sourceScreen);
    }

    @Override
    public void setRefreshing4(boolean refreshing) {
        // The refreshing flag goes into the hiddenGems section, and the whole state is pushed
        // right away.
        sectionData.updateSection(new DineoutSection(
                "hiddenGems", refreshing));
        controller.setData(sectionData);
    }

    @Override
    public void setFooterLoading(boolean loading) {
        // This updates the discoverCategory section without calling controller.setData, so it
        // appears with the next push.
        sectionData.updateSection(new DineoutSection(
                "discoverCategory", loading));
    }

    @Override
    public void setPageLoading(boolean loading) {
        // The loading flag goes to the topInArea section.
        sectionData.updateSection(new DineoutSection(
                "topInArea", loading));
        controller.setData(sectionData);
    }

    @Override
    public void setEmptyState(boolean show) {
        // Here the flag targets bestNearby with nearby enabled, unlike the disabled marking used
        // when permission or location is missing.
        sectionData.updateSection(new DineoutSection(
                "bestNearby", show).setNearbyEnabled(true));
        controller.setData(sectionData);
    }

    @Override
    public void setErrorState(boolean showError) {
        // Stored in the discoverMoods section only; it is shown on the next setData.
        sectionData.updateSection(new DineoutSection(
                "discoverMoods", showError));
    }

    @Override
    public void setFavoritesVisible(boolean visible) {
        // Stored in the newNoteworthy section only; it is shown on the next setData.
        sectionData.updateSection(new DineoutSection(
                "newNoteworthy", visible));
    }

    private int getSectionPosition(String text) {
        // A switch on a null String throws NullPointerException, so sourceScreen must not be null
        // here.
        switch (text) {
            case "Dine out: Top area":
                return 1;
            case "Dine out: Hidden gems":
                return 2;
            case "Dine out: Near by":
                return 3;
            case "Dine out: New":
                return 4;
            default:
                return -1;
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void showRestaurantsPage(RestaurantSearchResponse response) {
        // Each show method first clears the refresh state, then replaces one section and pushes
        // the state.
        setRefreshing(false);
        // Nearby results also set nearby enabled, so the section leaves its disabled state.
        sectionData.updateSection(new DineoutSection("bestNearby", false)
                .setNearbyEnabled(true)
                .setRestaurants(response.getData()));
        controller.setData(sectionData);
    }

    @Override
    public void showFilteredItemTags(List<ItemTagRestaurantsResponse> tags) {
        setRefreshing(false);
        sectionData.updateSection(new DineoutSection("discoverCategory", false)
                .setTags(tags));
        controller.setData(sectionData);
    }

    @Override
    public void showFirstRestaurantsPage(RestaurantSearchResponse response) {
        setRefreshing(false);
        // The first results page fills the hiddenGems section.
        sectionData.updateSection(new DineoutSection("hiddenGems", false)
                .setRestaurants(response.getData()));
        controller.setData(sectionData);
    }

    @Override
    public void showItemTags(List<ItemTagRestaurantsResponse> tags) {
        setRefreshing(false);
        // The unfiltered tags go to discoverMoods, while the filtered tags above go to
        // discoverCategory.
        sectionData.updateSection(new DineoutSection("discoverMoods", false)
                .setTags(tags));
        controller.setData(sectionData);
    }

    @Override
    public void showRestaurantsUpdate(RestaurantSearchResponse response) {
        setRefreshing(false);
        sectionData.updateSection(new DineoutSection("topInArea", false)
                .setRestaurants(response.getData()));
        controller.setData(sectionData);
    }

    @Override
    public void showRestaurantSearchResults(RestaurantSearchResponse response) {
        setRefreshing(false);
        sectionData.updateSection(new DineoutSection("newNoteworthy", false)
                .setRestaurants(response.getData()));
        controller.setData(sectionData);
    }

    @Override
    public void onLocationReceived(Location location) {
        // A null location disables the nearby section instead of querying, and this change waits
        // for the next setData.
        if (location != null) {
            // The coordinates are reported to analytics before the nearby request is made.
            locationHelper.sendUserLocationToAnalytics(location);
            loadNearby(location.getLatitude(), location.getLongitude());
        } else {
            sectionData.updateSection(new DineoutSection(
                    "bestNearby", false).setNearbyEnabled(false));
        }
    }

    @Override
    public void onCategoryClicked(ItemTagRestaurantsResponse tag,
                                  List<ItemTagRestaurantsResponse> categories) {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent(
                "Action: Cuisine Discovery", new AnalyticsParams().put("Cuisines",
                        tag.getTag().getName()));

        // The event is tracked even with no listener attached; navigation happens only while a
        // host is attached.
        if (listener != null) {
            // The clicked tag and its whole category list go to the host, with refreshData set to
            // true.
            listener.onCuisineSelected(tag, categories, true);
        }
    }

    @Override
    public void onMoodClicked(ItemTagRestaurantsResponse tag,
                              List<ItemTagRestaurantsResponse> moods) {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent(
                "Action: Mood Discovery", new AnalyticsParams().put("Moods",
                        tag.getTag().getName()));

        if (listener != null) {
            listener.onMoodSelected(tag, moods, true);
        }
    }

    @Override
    public void onViewAllTopInArea() {
        if (listener != null) {
            listener.showAllRestaurants();
        }
    }

    @Override
    public void onViewAllCategories() {
        // Unlike the cuisine and mood clicks, this event is tracked only when a listener is
        // present.
        if (listener != null) {
            prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent(
                    "Action: View All Cuisines");
            listener.showAllCuisines();
        }
    }

    @Override
    public void onViewAllMoods() {
        if (listener != null) {
            prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent(
                    "Action: View All Moods");
            listener.showAllMoods();
        }
    }

    @Override
    public void onViewAllNewTrending() {
        if (listener != null) {
            listener.showRetry();
        }
    }

    @Override
    public void onViewAllNearby() {
        if (listener != null) {
            listener.showMap();
        }
    }

    @Override
    protected String getAreaText() {
        // Builds the header text from the area and city, using the label_all_of string.
        return new AreaLabelFormatter().apply(
                area, city, getString(R.string.label_all_of));
    }

    @Override
    protected int getAreaIconRes() {
        return R.drawable.ic_dineout_location_vd;
    }

    @Override
    protected int getDeliverToLabelRes() {
        return R.string.label_dineout_in;
    }

    @Override
    protected int getLocationPickerMode() {
        return 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to locationHelper, which stays null until onCreate.
        if (locationHelper != null) {
            locationHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void refreshOnVisibility(boolean onCityChanged) {
        super.refreshOnVisibility(onCityChanged);

        // The title is recomputed for the new area or city before the sections reload.
        sectionData.title = new AreaLabelFormatter().apply(area, city,
                getString(R.string.label_all_of));
        loadDiscovery();
    }

    @Override
    public void onAreaCitySelected(Area area, City city, int index) {
        this.area = area;
        this.city = city;
        // Index 0 gives onCityChanged false, and any other index gives true.
        refreshOnVisibility(index != 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement DiscoveryListener, which every
        // navigation callback needs.
        if (context instanceof DiscoveryListener) {
            listener = (DiscoveryListener) context;
        } else {
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {

        switch (requestCode) {
            // location permission request
            case 4: {
                // An empty grantResults array means the request was interrupted, and it is handled
                // the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Logger.info("REQUEST_LOCATION permission is granted");
                    // Passes true, the same value onEnableLocation uses.
                    fetchBestNearby(true);
                } else {
                    sectionData.updateSection(new DineoutSection(
                            "bestNearby", false).setNearbyEnabled(false));
                }
                break;
            }
            default:
                // Any other request code is left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationHelper != null) {
            // Location updates stop whenever the fragment stops; they start again only through
            // fetchBestNearby.
            locationHelper.stopLocationUpdates();
        }
    }

    /**
     * The host activity must implement this interface, as onAttach checks; the fragment sends all
     * navigation out of the screen through it.
     */
    public interface DiscoveryListener {

        void showAllMoods();

        void onCuisineSelected(ItemTagRestaurantsResponse category,
                               List<ItemTagRestaurantsResponse> categories, boolean refreshData);

        void onMoodSelected(ItemTagRestaurantsResponse moods,
                            List<ItemTagRestaurantsResponse> tags, boolean refreshData);

        void navigateBack();

        void showMap();

        void showAllRestaurants();

        void showAllCuisines();

        void showRetry();
    }
}
