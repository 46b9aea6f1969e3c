/*
 * Lets the user choose a location made of a city, an area and an optional zone, and hands the
 * choice back to the caller through setResult with action 2 and city, area and zone extras.
 * Callers start it with startFromActivity or startFromFragment. Their flags travel as intent
 * extras, and onCreate reads them to show either a bottom sheet (with detect, recent-location and
 * saved-address options) or ChangeLocationFragment directly. Recent locations, zone picks and the
 * presenter's showSelectedLocation callback go through saveLocation, while saved addresses go
 * through onAddressSelected; both can write preferences, set the result and finish. The presenter
 * and viewModel fields are package-visible so ChangeLocationSetters can assign them, and inject()
 * in the base class runs when a context becomes available.
 */
package com.prinelio.app.changeLocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.RecentLocation;
import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.local.model.Zone;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;

import app.ui.adapters.AddressAdapter;
import app.ui.adapters.RecentLocationAdapter;
import app.analytics.AnalyticsParams;
import app.base.AppConfig;
import app.location.ui.CityLocationCallbacks;
import app.location.search.LocationSearchFragment;
import config.ConfigSource;
import app.ui.binding.ActivityChangeLocationBinding;
import app.model.DataStoreHelper;
import app.model.LocalDataStore;
import app.errors.SimpleException;
import kotlin.jvm.functions.Function1;
import app.util2.DialogHelper;
import app.util2.LocationHelper;
import app.util2.PermissionHelper;
import app.fragments.ChangeLocationFragment;
import locationsearch.SearchLocationFragment;
import logging.Logger;
import app.prefs.PrinelioPreferences;
import app.presenter.AddressSelectionView;
import app.presenter.LocationPresenter;
import userdata.UserDataHelper;
import app.zones.ZonePickerFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeLocationActivity
        extends ChangeLocationBaseActivity<ActivityChangeLocationBinding>
        implements CityLocationCallbacks, AddressSelectionView,
                   RecentLocationAdapter.OnRecentLocationClickListener,
                   AddressAdapter.AddressActionListener,
                   LocationHelper.LocationCallback,
                   ZonePickerFragment.ZonePickerListener,
                   com.prinelio.app.layers.presentation.features.location.zone.ChangeZoneFragment.ZoneChangeListener {

    /**
     * Source of config flags. Its "area_zone_browsing" flag controls area loading, GPS loading and
     * the choose-location group in initViews.
     */
    ConfigSource viewModel;

       private LocationHelper locationManager;
        private boolean showDetectLocation;
        private BottomSheetBehavior bottomSheetBehavior;
        LocationPresenter presenter;
        /**
         * Screen code from the SOURCE extra, 0 when absent. It selects the button and title texts,
         * decides whether the detect-location flag, the manual-selection preference and the
         * change-location event are written, and is passed to the fragments.
         */
        private int source;
        private boolean saveUserArea;
        /**
         * When true, saveLocation sends an area that is not all-of-city and has no zone to
         * ZonePickerFragment instead of finishing.
         */
        private boolean showZone;
        /**
         * These views are assigned only in initViews, so they stay null when the bottom sheet is
         * not shown.
         */
        private RecyclerView recentLocationsList, addressesList;

        private Group recentsGroup, addressesGroup, chooseLocationGroup;
        ProgressBar progressBar;
        EditText searchInput;
        /**
         * Set by the current fragment through setLocationChangedListener, and cleared while
         * ZonePickerFragment is on top.
         */
        private ChangeLocationActivity.SearchQueryListener searchQueryListener;


    /**
     * Returning false from onQuerySubmit makes the activity open SearchLocationFragment for the
     * submitted query.
     */
    public interface SearchQueryListener {
        boolean onQuerySubmit(String query);
    }

    /**
     * Starts the screen for a result with request code 1. The result carries the extras written by
     * setResultAndFinish.
     */
    public static void startFromActivity(Activity startActivity, boolean showDetectLocation, boolean saveUserArea, boolean showBottomSheet, boolean showZone, int source) {
        Intent intent = createIntent(startActivity, showDetectLocation, saveUserArea, showBottomSheet, showZone, source);
        startActivity.startActivityForResult(intent, 1);
    }

    public static void startFromFragment(Fragment fragment, boolean showDetectLocation, boolean saveUserArea, boolean showBottomSheet, boolean showZone, int source) {
        fragment.startActivityForResult(
                createIntent(fragment.getContext(), showDetectLocation, saveUserArea, showBottomSheet, showZone, source), 1);
    }

    /**
     * Each key is read back in onCreate. Missing extras default to true for SHOW_DETECT_LOCATION,
     * false for the other flags and 0 for SOURCE.
     */
    private static Intent createIntent(Context context, boolean showDetect, boolean userAreCaptured, boolean showBottomSheet, boolean showZone, int source) {
        Intent intent = new Intent(context, ChangeLocationActivity.class);
        intent.putExtra("SHOW_DETECT_LOCATION", showDetect);
        intent.putExtra("SAVE_USER_AREA", userAreCaptured);
        intent.putExtra("SHOW_BOTTOM_SHEET", showBottomSheet);
        intent.putExtra("SHOW_ZONE", showZone);
        intent.putExtra("SOURCE", source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithBackOption(getBinding().toolbar, true);
        SharedPreferences sharedPreferences = PrinelioPreferences.getPreferences(this);
        locationManager = new LocationHelper();
        showDetectLocation = true;

        // This true default applies only when there is no intent. With an intent that lacks the
        // extra, the read below falls back to false.
        boolean showBottomSheet = true;
        if (getIntent() != null) {
            showDetectLocation = getIntent().getBooleanExtra("SHOW_DETECT_LOCATION", true);
            saveUserArea = getIntent().getBooleanExtra("SAVE_USER_AREA", false);
            showZone = getIntent().getBooleanExtra("SHOW_ZONE", false);
            showBottomSheet = getIntent().getBooleanExtra("SHOW_BOTTOM_SHEET", false);
            source = getIntent().getIntExtra("SOURCE", 0);
        }

        // View setup runs on every creation. The first screen runs only on first creation, not
        // when the activity is recreated from saved state.
        if (showBottomSheet) {
            // initViews looks up the lists, groups and progress bar used later by
            // showRecentLocations, showAddresses and setLoading.
            initViews();
        }
        if (savedInstanceState == null && showBottomSheet) {
            getBinding().bottomSheetLayout.getRoot().setVisibility(View.VISIBLE);
        }else if(savedInstanceState == null) {
            getBinding().bottomSheetLayout.getRoot().setVisibility(View.GONE);
            // Without the bottom sheet, ChangeLocationFragment is shown at once, without being
            // added to the back stack.
            showChooseLocation();
        }
        String hint = getString(R.string.hint_search_delivery_location);
        getBinding().searchView.setQueryHint(hint);
        initListeners();
        // Runs on every creation, so a recreated activity gets its bottom sheet behaviour and
        // background colour back.
        updateBottomSheet(showBottomSheet);

        // Keeps the title and search view in step with whichever fragment is on top after each
        // back-stack change.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onFragmentBackStackChanged);

        markDetectLocationShown(sharedPreferences);
        bindClickListeners();

    }

    /**
     * The BottomSheetBehavior of layoutContainer is created once, expanded, with a callback that
     * finishes without animation when the sheet reaches the hidden state. Later calls only switch
     * hideable, skip-collapsed and the background. Passing true makes the sheet hideable over a
     * dimmed background; passing false pins it on white, which is used whenever a fragment is
     * placed in the container.
     */
    private void updateBottomSheet(boolean visible) {
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(getBinding().layoutContainer);
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });
            // The sheet is expanded only on first setup, so later calls leave its current state
            // alone.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        bottomSheetBehavior.setHideable(visible);
        bottomSheetBehavior.setSkipCollapsed(visible);
        if(visible) {
            getBinding().coordinator.setBackgroundColor(getResources().getColor(R.color.black_opacity_73));
        }else {
            getBinding().coordinator.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }


    private void bindClickListeners() {
        getBinding().searchView.setOnClickListener(this::onSearchBarClicked);
    }

    private void markDetectLocationShown(SharedPreferences sharedPreferences) {
        // The DETECT_LOCATION_SHOWED_FROM_DELIVER flag is stored only for source 0.
        if (source == 0) {
            sharedPreferences.edit().putBoolean("DETECT_LOCATION_SHOWED_FROM_DELIVER", true).apply();
        }
    }

    /**
     * Tapping the coordinator background closes the screen only when the fragment manager holds no
     * fragments; otherwise the tap does nothing.
     */
    private void closeIfNoFragments(View v) {
        // Close the screen when no fragment is shown
        if (getSupportFragmentManager().getFragments().isEmpty()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    private void onFragmentBackStackChanged() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (currentFragment instanceof ZonePickerFragment) {
            // While picking a zone, drop the search listener and hide the search view
            searchQueryListener = null;
            setTitle(R.string.label_choose_delivery_location);
            getBinding().searchView.setVisibility(View.GONE);
        } else {
            // Otherwise, set the default title
            setTitle(null);
            getBinding().searchView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads presenter and viewModel, so it depends on injection having assigned them before
     * onCreate reaches this call.
     */
    private void initViews() {
        AppBarLayout appBarLayout = getBinding().appBarLocation;
        appBarLayout.setVisibility(View.GONE);

        recentLocationsList = (RecyclerView) findViewById(R.id.rv_recent_locations);
        addressesList = (RecyclerView) findViewById(R.id.rv_addresses);

        recentsGroup = (Group) findViewById(R.id.group_recents);
        addressesGroup = (Group) findViewById(R.id.group_addresses);
        chooseLocationGroup = (Group) findViewById(R.id.group_choose_location);

        Button btnDetectLocation = findViewById(R.id.btnDetectLocation);
        Button btnChooseLocation = findViewById(R.id.btn_choose_location);
        TextView tvTitle = findViewById(R.id.tvTitle);
        MaterialCardView cvSearchPlaces = findViewById(R.id.cvSearchPlaces);
        progressBar = findViewById(R.id.progressBarDetectLocation);
        searchInput = findViewById(R.id.places_autocomplete_search_input);

        btnDetectLocation.setVisibility(this.showDetectLocation ? View.VISIBLE : View.GONE);
        // Sources 0 and 2 get the delivery wording, and every other source gets the generic
        // choose-location wording.
        if (source == 0
                || source == 2) {
            btnDetectLocation.setText(R.string.label_deliver_location);
            tvTitle.setText(R.string.label_choose_delivery_location);
        } else {
            btnDetectLocation.setText(R.string.label_choose_current_location);
            tvTitle.setText(R.string.label_choose_location);
        }

        cvSearchPlaces.setVisibility(presenter.isSearchPlaceFieldEnabled() ? View.VISIBLE : View.GONE);
        searchInput.setOnClickListener(this::onSearchInputClicked);

        // Guest users skip the area-loading setting, while the GPS-loading setting is applied for
        // everyone from the same flag.
        if (!UserDataHelper.isGuestUser()) {
            presenter.setAreaLoading(viewModel.getBoolean("area_zone_browsing"));
        }
        presenter.setGpsLoading(viewModel.getBoolean("area_zone_browsing"));

        btnDetectLocation.setOnClickListener(this::onDetectClicked);
        chooseLocationGroup.setVisibility(viewModel.getBoolean("area_zone_browsing")? View.VISIBLE: View.GONE);
        btnChooseLocation.setOnClickListener(this::onChooseLocationClicked);
    }

    private void showChooseLocation() {
        updateBottomSheet(false);
        replaceFragment(ChangeLocationFragment.newInstance(source),
                ChangeLocationFragment.class.getSimpleName(),
                false,
                R.id.layout_container);
        getBinding().appBarLocation.setVisibility(View.VISIBLE);
    }

    private void openSearchPlaces() {
        SearchAddressPlacesActivity.Companion.start(this, 7);
    }

    private void onSearchBarClicked(android.view.View v) {
        trackSearchAction();
    }

    private void onSearchInputClicked(android.view.View v) {
        // Closes this screen without a transition and hands over to the places search screen with
        // request code 7.
        finish();
        overridePendingTransition(0, 0);
        openSearchPlaces();
    }


    private void initListeners() {
        getBinding().searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // If the listener returns true, nothing more happens; if it returns false,
                // SearchLocationFragment is opened. With no listener, the submit is consumed and
                // ignored.
                if (searchQueryListener != null && !searchQueryListener.onQuerySubmit(query)) {
                    showSearchResults();
                }
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling.
                return false;
            }
        });
        getBinding().coordinator.setOnClickListener(this::closeIfNoFragments);
    }
    /**
     * The detect button starts location updates through hideLoading when location permission is
     * already held; without it, the click has no effect here.
     */
    private void onDetectClicked(View view) {
        hideLoading();
    }

    /**
     * Hides the option sheet and makes the behaviour non-hideable before showing
     * ChangeLocationFragment, so the sheet cannot reach the hidden state that finishes the
     * activity.
     */
    private void onChooseLocationClicked(View view) {
        getBinding().bottomSheetLayout.getRoot().setVisibility(View.GONE);
        bottomSheetBehavior.setHideable(false);
        showChooseLocation();
    }

    /**
     * If reading the zone name throws, for example for a null zone, the Zone property is stored as
     * null and the area is still reported. The same map is sent as both user and super properties.
     */
    private void logLocationAnalytics(Area area, Zone zone) {
        Map<String, String> propertyMap = new HashMap<>();
        propertyMap.put("Area", area.getName());
        try {
            propertyMap.put("Zone", zone.getName());
        } catch (Exception e) {
            e.printStackTrace();
            propertyMap.put("Zone", null);
        }
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().setUserProperties(propertyMap);
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().setSuperProperties(propertyMap);
    }

    private void trackSearchAction() {
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Action: Discovery_Search Location");
    }

    @Override
    public void onZoneSelected(City currentCity, Area currentArea, Zone zone) {
        // Passes the picked zone to saveLocation without coordinates. Because zone is now set,
        // saveLocation does not reopen the picker.
        saveLocation(currentCity, currentArea, zone, null, null, "Auto Detect");
    }

    @Override
    public void showLoading() {
        // The presenter's showLoading call is handled by popping the top fragment off the back
        // stack.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAddressSelected(UserAddress address) {
        // A null address does nothing and the screen stays open. Otherwise the uuid is stored, and
        // latitude and longitude are stored only when present, so an absent coordinate leaves any
        // earlier stored value in place.
        if (address != null) {
            prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Action: Discovery_Saved Addresses");
            PrinelioPreferences.putString("prinelio_delivery_address_uuid", address.getUuid(), AppConfig.getContext());
            if (address.getLatitude() != null) {
                PrinelioPreferences.putString("prinelio_user_latitude", address.getLatitude().toString(), AppConfig.getContext());
            }
            if (address.getLongitude() != null) {
                PrinelioPreferences.putString("prinelio_user_longitude", address.getLongitude().toString(), AppConfig.getContext());
            }
                City currentCity = address.city.getTarget();
                Area currentArea = address.area.getTarget();
                Zone currentZone = address.zone.getTarget();
                presenter.showLocation(currentCity, currentArea, currentZone, address.getLatitude() != null ? address.getLatitude().toString() : null, address.getLongitude() != null ? address.getLongitude().toString() : null);
                setResultAndFinish(currentCity, currentArea, currentZone);
                finish();
        }
    }

    @Override
    protected boolean handleGuestError(Throwable e) {
        // A SimpleException becomes a long toast and counts as handled. Other errors go to the
        // base class.
        if (e instanceof SimpleException) {
            DialogHelper.showToastResource(this, R.string.msg_cannot_detect_location, Toast.LENGTH_LONG);
            return true;
        }
        return super.handleGuestError(e);
    }

    @Override
    public String getSelectedCityName() {
        return getBinding().searchView.getQuery().toString();
    }

    /**
     * Only sets the result, always with action 2; each caller calls finish() itself.
     */
    protected void setResultAndFinish(City city, Area area, Zone unit) {
        Intent intent = new Intent();
        intent.putExtra("action", 2);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra("zone", unit);
        setResult(RESULT_OK, intent);
    }
    @Override
    public void setLocationChangedListener(ChangeLocationActivity.SearchQueryListener searchQueryListener) {
        this.searchQueryListener = searchQueryListener;
    }

    @Override
    public void saveLocation(City currentCity, Area currentArea, Zone zone, Double latitude, Double longitude, String sourceScreen) {
        PrinelioPreferences.removeKeys(AppConfig.getContext(), "prinelio_delivery_address_uuid");
        PrinelioPreferences.removeKeys(AppConfig.getContext(), "prinelio_user_latitude");
        PrinelioPreferences.removeKeys(AppConfig.getContext(), "prinelio_user_longitude");
        if (source == 6) {
            PrinelioPreferences.putBoolean("prinelio_user_prefer_manual_location_selection", true, this);
        }

        if (source == 0 || source == 1) {
            prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Action: Discovery_Change Location",
                    new AnalyticsParams().put("Area", currentArea.getName()).put("SourceScreen", sourceScreen));
        }
        // A specific area with zones enabled but no zone yet opens ZonePickerFragment on the back
        // stack and returns without a result. A later onZoneSelected call comes back here with the
        // zone.
        if (!currentArea.isAllOfCityUUID() && showZone) {
            if (zone == null) {
                updateBottomSheet(false);
                replaceFragmentWithoutTag(ZonePickerFragment.newInstance(currentCity, currentArea), true, R.id.layout_container);
                return;
            }
        }

        // Starts as the given area and is replaced by the stored copy below when saveUserArea is
        // set and the area is not all-of-city.
        Area autoDetectedMobileCountryArea = currentArea;
        // When saveUserArea is false, nothing is shown or stored here, and the given objects
        // become the result as they are.
        if (saveUserArea) {
            logLocationAnalytics(autoDetectedMobileCountryArea, zone);
            if (!currentArea.isAllOfCityUUID()) {
                // Swaps in the stored area, city and zone looked up by their uuids, marks the area
                // as not all-of-city and shows them through the presenter.
                autoDetectedMobileCountryArea = DataStoreHelper.findAreaByName(currentArea.getUuid());
                currentCity = DataStoreHelper.findCityByName(currentCity.getUuid());
                zone = DataStoreHelper.findZoneByName(zone.getUuid());
                autoDetectedMobileCountryArea.setAllOfCity(false);
                presenter.showLocation(currentCity, autoDetectedMobileCountryArea, zone, latitude != null ? latitude.toString() : null, longitude != null ? longitude.toString() : null);
            } else {
                prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Dine out_all of city",
                        new AnalyticsParams().put("City", currentCity.getName()));
                // For an all-of-city choice, the LocalDataStore area is flagged and saved, and
                // then shown with the current zone. The result below still carries the original
                // area and zone.
                Area allOfCityArea = LocalDataStore.getArea();
                allOfCityArea.setAllOfCity(true);
                allOfCityArea.save();
                presenter.showLocation(currentCity, allOfCityArea, LocalDataStore.getCurrentZone(), latitude != null ? latitude.toString() : null, longitude != null ? longitude.toString() : null);
            }
        }


        // Recent locations are recorded only for areas that are not all-of-city.
        if (saveUserArea && !autoDetectedMobileCountryArea.isAllOfCityUUID()) {
            new RecentLocation(autoDetectedMobileCountryArea, currentCity, zone, latitude, longitude).save();
        }

        setResultAndFinish(currentCity, autoDetectedMobileCountryArea, zone);
        finish();

    }

    @Override
    public String requestSearchQuery() {
        return getBinding().searchView.getQuery().toString();
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (fragment instanceof SearchLocationFragment) {
            ((SearchLocationFragment) fragment).setLoading(isLoading);
        }
    }

    @Override
    public void showSelectedLocation(City currentCity, Area currentArea, Zone zone, Double latitude, Double longitude) {
        saveLocation(currentCity, currentArea, zone, latitude, longitude, "Auto Detect");
    }
    /**
     * Adds SearchLocationFragment to the back stack with the sheet pinned, so back returns to the
     * previous fragment.
     */
    public void showSearchResults() {
        updateBottomSheet(false);
        replaceFragment(new SearchLocationFragment(), SearchLocationFragment.class.getSimpleName(), true, R.id.layout_container);
    }

    @Override
    public Function1<LayoutInflater, ActivityChangeLocationBinding> getBindingInflater() {
        return ActivityChangeLocationBinding::inflate;
    }

    @Override
    public void onRecentLocationClick(RecentLocation recent) {
        Logger.debug("RecentLocation: %s", recent.toString());
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Action: Discovery_Recent Location");
        PrinelioPreferences.removeKeys(AppConfig.getContext(), "prinelio_delivery_address_uuid");
        Area selectedArea = presenter.getAreaByName(recent.getAreaId());
        if (selectedArea == null) {
            selectedArea = new Area(recent);
        }
        City city = presenter.getCityForArea(selectedArea);
        if (city == null) {
            city = new City(recent);
        }
        Zone zone = presenter.getZoneByName(recent.getZoneId());
        if (zone == null) {
            zone = new Zone(recent);
        }
        saveLocation(city, selectedArea, zone, recent.getLatitude(), recent.getLongitude(), "Recent");
    }

    @Override
    public void showRecentLocations(List<RecentLocation> recentLocations) {
        // A null or empty list hides the recents section, but the adapter is still set with that
        // same list.
        recentsGroup.setVisibility((recentLocations == null || recentLocations.size() == 0) ? View.GONE : View.VISIBLE);
        RecentLocationAdapter adapter = new RecentLocationAdapter(recentLocations, this);
        recentLocationsList.setAdapter(adapter);
        recentLocationsList.setHasFixedSize(true);
    }

    @Override
    public void onLocationReceived(Location location) {
        // A null location is ignored. Otherwise the position goes to analytics and the presenter
        // resolves the area at those coordinates.
        if (location != null) {
            locationManager.sendUserLocationToAnalytics(location);
            presenter.findAreaAt(location.getLatitude(), location.getLongitude(), true);
        }
    }

    @Override
    public void hideLoading() {
        if (PermissionHelper.getInstance().hasLocationPermission(this)) {
            // Location permission is available
            locationManager.startLocationUpdates(this, this, true);
        }
    }

    @Override
    public void showAddresses(List<UserAddress> addresses) {
        // addresses must be non-null; an empty list hides the saved-address section.
        addressesGroup.setVisibility((addresses.size() > 0) ? View.VISIBLE : View.GONE);
        AddressAdapter adapter = new AddressAdapter(addresses, this);
        addressesList.setAdapter(adapter);
        addressesList.setHasFixedSize(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result received while LocationHelper exists clears the saved-address uuid before
        // LocationHelper handles the result.
        if (this.locationManager != null) {
            PrinelioPreferences.removeKeys(AppConfig.getContext(), "prinelio_delivery_address_uuid");
            this.locationManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty query is cleared first, and the normal back handling still runs in the same
        // press.
        if (getBinding().searchView.getQuery().toString().trim().length() > 0) {
            getBinding().searchView.setQuery("", false);
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4:
                // A grant for request code 4 starts location updates, while a denial is only
                // logged. Other request codes go to the superclass.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.info("REQUEST_LOCATION permission is granted");
                    hideLoading();
                } else {
                    Logger.info("REQUEST_LOCATION permission is denied");
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Updates stop whenever the activity stops; they are restarted by hideLoading, not by a
        // lifecycle callback here.
        locationManager.stopLocationUpdates();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like back, including clearing the search query.
        onBackPressed();
        return true;
    }

    @Override
    public void onCitySelected(City city) {
        // Choosing a city opens LocationSearchFragment on the back stack with the same source.
        updateBottomSheet(false);
        replaceFragment(LocationSearchFragment.newInstance(city, source), LocationSearchFragment.class.getSimpleName(), true,
                R.id.layout_container);

    }

}
