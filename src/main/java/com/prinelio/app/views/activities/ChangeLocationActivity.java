/*
 * Lets the user pick a city, area and zone and returns the choice to the calling screen as an
 * activity result. Flags set through createIntent decide whether it opens on a bottom sheet with
 * recent locations, saved addresses and a detect button or directly on the location list fragment,
 * and whether a zone step and saving apply. Recent locations and zones reported by
 * ChangeZoneFragment are funneled into selectLocation, while a saved address saves and finishes on
 * its own. The presenter loads data and calls back through the ChangeLocationView methods, and
 * typed search text is forwarded to whichever fragment registered a SearchTextListener.
 */
package com.prinelio.app.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.adapters.RecentLocationsAdapter;
import com.prinelio.app.adapters.UserAddressesAdapter;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.exceptions.LocationDetectionException;
import com.prinelio.app.layers.presentation.features.location.area.ChangeAreaFragment;
import com.prinelio.app.layers.presentation.features.location.zone.ChangeZoneFragment;
import com.prinelio.app.managers.DeliveryAreaManager;
import com.prinelio.app.managers.LocationServicesManager;
import com.prinelio.app.managers.SelectionManager;
import com.prinelio.app.models.RecentLocation;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.models.database_entities.City;
import com.prinelio.app.models.database_entities.UserAddress;
import com.prinelio.app.models.database_entities.Zone;
import com.prinelio.app.modules.data.location.LocationDataSource;
import com.prinelio.app.modules.presentation.features.location.LocationProgressFragment;
import com.prinelio.app.presenters.ChangeLocationPresenter;
import com.prinelio.app.presenters.ChangeLocationPresenterImpl;
import com.prinelio.app.presenters.ChangeLocationView;
import com.prinelio.app.utils.LocationHelper;
import com.prinelio.app.utils.MessageUtils;
import com.prinelio.app.utils.PermissionChecker;
import com.prinelio.app.utils.PreferencesUtils;
import com.prinelio.app.views.fragments.ChangeLocationFragment;
import com.prinelio.app.views.fragments.search.SearchQueryHost;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeLocationActivity extends BaseActivity implements SearchQueryHost, ChangeLocationView, RecentLocationsAdapter.RecentLocationListener, UserAddressesAdapter.UserAddressListener, LocationHelper.LocationHelperCallback, ChangeZoneFragment.ZoneChangeListener {

    /**
     * Set only when showBottomSheet inflates the sheet, so showProgress checks it for null.
     */
    ProgressBar progressBar;
    @BindView
    AppBarLayout appBarLayout;
    @BindView
    SearchView searchView;
    @BindView
    Toolbar toolbar;
    @BindView
    BottomSheetLayout bottomSheetLayout;
    /**
     * While true, onBottomSheetDismissed finishes the activity; onChooseLocationClick clears it so
     * the activity stays open for the list fragment.
     */
    private boolean finishOnDismiss = true;
    private Handler handler;
    private LocationHelper locationHelper;
    /**
     * From the SHOW_DETECT_LOCATION extra, defaulting to true; it only decides whether the sheet's
     * detect button is visible.
     */
    private boolean showDetectLocation;
    /**
     * Registered by the current fragment through setSearchTextListener and cleared when
     * ChangeZoneFragment fills the container; while null, typed text is ignored.
     */
    private SearchTextListener searchTextListener;

    /**
     * When false, selectLocation neither saves the location nor adds a recent entry and only
     * returns the result.
     */
    private boolean saveUserArea;
    /**
     * Caller code from the SOURCE extra: 0 and 2 get delivery wording in the sheet, 0 and 1 send
     * the change-location event in selectLocation, and it is passed on to the list and area
     * fragments.
     */
    private int source;
    private RecyclerView addressesRecycler;
    private Group addressesGroup;
    /**
     * When true, picking a specific area without a zone opens ChangeZoneFragment before anything
     * is saved.
     */
    private boolean showZone;

    private void trackLocationSelection(Area area, Zone zone) {
        Map<String, String> options = new HashMap<>();
        options.put("Area", area.getName());
        // A null zone makes getName throw; the catch still sends the Zone key, with a null value,
        // so the area is recorded either way.
        try {
            options.put("Zone", zone.getName());

        } catch (
                Exception e) {
            e.printStackTrace();
            options.put("Zone", null);
        }
        prinelioApplication.getAnalytics().setUserProperties(options);
        prinelioApplication.getAnalytics().setSuperProperties(options);

    }

    public static void start(Activity activity, boolean allowDetectLocation, boolean saveUserArea, boolean showBottomSheet, boolean showZone, int source) {
        // Both start and startFromFragment use request code 1, so the caller gets the result in
        // its onActivityResult under that code.
        activity.startActivityForResult(createIntent(activity, allowDetectLocation, saveUserArea, showBottomSheet, showZone, source), 1);
    }

    private void updateTitleForFragment() {
        // Looks at whichever fragment now fills layout_container: the zone step hides search and
        // drops searchTextListener so typed text cannot reach the previous fragment, and any other
        // fragment shows search with no title.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (fragment instanceof ChangeZoneFragment) {
            searchTextListener = null;
            setTitle(R.string.label_choose_delivery_location);
            searchView.setVisibility(View.GONE);

        } else {
            setTitle(null);
            searchView.setVisibility(View.VISIBLE);

        }
    }

    private void onDetectClick(View view) {
        detectLocation();
    }

    public static void startFromFragment(Fragment fragment, boolean allowDetectLocation, boolean saveUserArea, boolean showBottomSheet, boolean showZone, int source) {
        fragment.startActivityForResult(createIntent(fragment.getContext(), allowDetectLocation, saveUserArea, showBottomSheet, showZone, source), 1);
    }

    private void onChooseLocationClick(View view) {
        // Cleared before the sheet call below so onBottomSheetDismissed does not finish the
        // activity.
        finishOnDismiss = false;
        bottomSheetLayout.q();
        // The list fragment is shown 500 ms later on the shared handler; showMainLocationFragment
        // also restores the app bar hidden while the sheet was up.
        handler.postDelayed(() -> showMainLocationFragment(), 500);
    }

    private void showBottomSheet() {
        // The app bar stays hidden while the sheet is shown and comes back in
        // showMainLocationFragment.
        appBarLayout.setVisibility(View.GONE);
        View v = LayoutInflater.from(this).inflate(R.layout.view_location_bottomsheet, bottomSheetLayout, false);
        RecyclerView recentRecycler = v.findViewById(R.id.rv_recent_locations);
        // Kept in fields because saved addresses arrive later through showUserAddresses, which
        // fills this list and toggles addressesGroup.
        addressesRecycler = v.findViewById(R.id.rv_addresses);

        Group groupRecents = v.findViewById(R.id.group_recents);
        addressesGroup = v.findViewById(R.id.group_addresses);
        Button btnDetectLocation = v.findViewById(R.id.btn_detect_location);
        Button btnChooseLocation = v.findViewById(R.id.btn_choose_location);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        // Also a field so showProgress can toggle it while detection runs.
        progressBar = v.findViewById(R.id.progress_bar_detect_location);


        btnDetectLocation.setVisibility(showDetectLocation ? View.VISIBLE : View.GONE);
        // Sources 0 and 2 get delivery wording; any other source gets the choose-location wording.
        if (source == 0 || source == 2) {
            btnDetectLocation.setText(R.string.label_deliver_location);
            tvTitle.setText(R.string.label_choose_delivery_location);
        } else {
            btnDetectLocation.setText(R.string.label_choose_current_location);
            tvTitle.setText(R.string.label_choose_location);
        }

        // The address request is made only when isGuest is false; the list appears later via
        // showUserAddresses.
        if (!LocationServicesManager.isGuest()) {
            ((ChangeLocationPresenter) presenter).loadUserAddresses();
        }
        List<RecentLocation> recentLocations = ((ChangeLocationPresenter) presenter).getRecentLocations();
        // The recents group hides when the list is null or empty; the adapter still receives the
        // list as returned.
        groupRecents.setVisibility((recentLocations == null || recentLocations.size() == 0) ? View.GONE : View.VISIBLE);
        recentRecycler.setAdapter(new RecentLocationsAdapter(recentLocations, this));
        recentRecycler.setHasFixedSize(true);
        btnDetectLocation.setOnClickListener(this::onDetectClick);
        btnChooseLocation.setOnClickListener(this::onChooseLocationClick);
        bottomSheetLayout.m(this::onBottomSheetDismissed);
        // Expansion waits 50 ms on the handler, so showBottomSheet must run after onCreate has
        // created that handler.
        handler.postDelayed(() -> expandBottomSheet(v), 50);
    }

    private void showMainLocationFragment() {

        // Replaces whatever fills layout_container with the list fragment for this source and
        // brings the app bar back.
        replaceFragment(ChangeLocationFragment.newInstance(source), ChangeLocationFragment.class.getSimpleName(), false, R.id.layout_container);
        appBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Extra keys must match those read in onCreate, whose defaults apply only when an extra is
     * missing.
     */
    private static Intent createIntent(Context context, boolean allowDetectLocation, boolean saveUserArea, boolean showBottomSheet, boolean showZone, int source) {
        Intent intent = new Intent(context, ChangeLocationActivity.class);
        intent.putExtra("SHOW_DETECT_LOCATION", allowDetectLocation);
        intent.putExtra("SAVE_USER_AREA", saveUserArea);
        intent.putExtra("SHOW_BOTTOM_SHEET", showBottomSheet);
        intent.putExtra("SHOW_ZONE", showZone);
        intent.putExtra("SOURCE", source);

        return intent;
    }

    private void onBottomSheetDismissed(BottomSheetLayout bottomSheetLayout) {
        // Finishes without a transition animation unless the user chose to browse the list from
        // the sheet.
        if (finishOnDismiss) {
            finish();
            overridePendingTransition(0, 0);
        }


    }

    private void setupSearchView() {

        searchView.setOnQueryTextListener(new SearchView.l_2() {
            @Override
            public boolean a(String newText) {
                // The text goes to the registered fragment; when it answers false the container
                // switches to LocationProgressFragment, and with no listener nothing happens.
                if (searchTextListener != null) {
                    if (!searchTextListener.onSearchQueryChanged(newText)) {
                        showSearchFragment();
                    }
                }
                return true;
            }

            @Override
            public boolean b(String query) {
                return false;
            }
        });
    }

    private void expandBottomSheet(View view) {
        bottomSheetLayout.C(view);

    }

    /**
     * Updates the sheet's progress bar if the sheet was built, and a LocationProgressFragment if
     * one fills the container; either may be absent.
     */
    @Override
    public void showProgress(boolean showDetectingLocation) {

        if (progressBar != null) {
            progressBar.setVisibility(showDetectingLocation ? View.VISIBLE : View.GONE);
        }
        Fragment progressFragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (progressFragment instanceof LocationProgressFragment) {
            ((LocationProgressFragment) progressFragment).setDetectingLocation(showDetectingLocation);

        }

    }

    @Override
    public void detectLocation() {
        // Without permission no request is made here; a grant reported to
        // onRequestPermissionsResult with code 4 calls this again.
        if (PermissionChecker.getInstance().checkActivityLocationPermission(this)) {

            locationHelper.requestLocation(this, this, true);
        }
    }

    @Override
    public void selectLocation(City city, Area area, Zone zone, String sourceScreen) {
        // Only sources 0 and 1 send the change-location event.
        if (source == 0 || source == 1) {
            prinelioApplication.getAnalytics().trackEvent("Action: Discovery_Change Location", new AnalyticsEventBuilder().put("Area", area.getName()).put("SourceScreen", sourceScreen));
        }

        // Example: showZone true, a specific area and a null zone push ChangeZoneFragment and
        // return with nothing saved or returned; its onZoneSelected then re-enters here with a
        // zone.
        if (!area.isAllOfCityArea() && showZone && zone == null) {
            showFragment(ChangeZoneFragment.newInstance(city, area), true, R.id.layout_container);
            return;
        }
        if (saveUserArea) {
            trackLocationSelection(area, zone);
            // An all-of-city pick is saved as the default area flagged all-of-city, paired with
            // the default zone, not as the area the user tapped.
            if (area.isAllOfCityArea()) {

                prinelioApplication.getAnalytics().trackEvent("Dine out_all of city", new AnalyticsEventBuilder().put("City", city.getName()));


                Area newArea = SelectionManager.getDefaultArea();
                newArea.setAllOfCity(true);
                newArea.save();
                ((ChangeLocationPresenter) presenter).saveLocation(city, newArea, SelectionManager.getDefaultZone());
            } else {
                // A specific pick is looked up again by uuid through DeliveryAreaManager, and
                // those instances are saved with the all-of-city flag cleared.
                area = DeliveryAreaManager.getArea(area.getUuid());
                city = DeliveryAreaManager.getCity(city.getUuid());
                zone = DeliveryAreaManager.getZone(zone.getUuid());
                area.setAllOfCity(false);
                ((ChangeLocationPresenter) presenter).saveLocation(city, area, zone);
            }


        }
        // Recent history records only saved, specific areas; all-of-city picks and unsaved
        // selections are left out.
        if (saveUserArea && !area.isAllOfCityArea()) {
            RecentLocation recentLocation = new RecentLocation(area, city, zone);
            recentLocation.save();
        }

        // The result carries the reloaded objects for a saved specific area, but for an
        // all-of-city pick it carries the tapped area rather than the saved default.
        setLocationResult(city, area, zone);
        finish();
    }

    @Override
    public void showAreaFragment(City city) {

        // Swaps the container to the area list for the given city, passing source along.
        replaceFragment(ChangeAreaFragment.newInstance(city, source), ChangeAreaFragment.class.getSimpleName(), true, R.id.layout_container);
    }

    @Override
    public void onRecentLocationSelected(RecentLocation recentLocation) {
        // Removes the saved-address uuid that onUserAddressSelected stores, since this selection
        // comes from history instead.
        PreferencesUtils.remove(prinelioApplication.getAppContext(), "prinelio_delivery_address_uuid");
        m.a.a.a("RecentLocation: %s", recentLocation.toString());
        prinelioApplication.getAnalytics().trackAction("Action: Discovery_Recent Location");

        Area area = ((ChangeLocationPresenter) presenter).getArea(recentLocation.getAreaId());
        // Each of area, city and zone falls back to an object built from the recent entry when the
        // presenter returns null, so selectLocation always gets non-null values.
        if (area == null) {
            area = new Area(recentLocation);
        }
        City city = ((ChangeLocationPresenter) presenter).getCityOfArea(area);
        if (city == null) {
            city = new City(recentLocation);
        }

        Zone zone = ((ChangeLocationPresenter) presenter).getZone(recentLocation.getZoneId());
        if (zone == null) {
            zone = new Zone(recentLocation);
        }
        selectLocation(city, area, zone, "Recent");
    }

    protected void setLocationResult(City city, Area area, Zone zone) {
        // The caller receives RESULT_OK with action 2 and the city, area and zone under these
        // keys.
        Intent intent = new Intent();
        intent.putExtra("action", 2);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra("zone", zone);
        setResult(RESULT_OK, intent);
    }

    @Override
    public String getSearchQuery() {
        return searchView.getQuery().toString();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // Stores the fix on the helper before asking the presenter to resolve its coordinates;
            // null fixes are ignored.
            locationHelper.setLastLocation(location);
            ((ChangeLocationPresenter) presenter).resolveLocation(location.getLatitude(), location.getLongitude(), true);
        }
    }

    @Override
    public void setSearchTextListener(SearchTextListener listenner) {
        searchTextListener = listenner;

    }

    @Override
    public void onUserAddressSelected(UserAddress userAddress) {
        if (userAddress != null) {
            prinelioApplication.getAnalytics().trackAction("Action: Discovery_Saved Addresses");
            // Records the chosen address uuid, then saves the address's city, area and zone and
            // finishes without selectLocation, so no zone step, recent entry or saveUserArea check
            // applies.
            PreferencesUtils.putString("prinelio_delivery_address_uuid", userAddress.getUuid(), prinelioApplication.getAppContext());
            City city = userAddress.city.c();
            Area area = userAddress.area.c();
            Zone zone = userAddress.zone.c();
            ((ChangeLocationPresenter) presenter).saveLocation(city, area, zone);
            setLocationResult(city, area, zone);
            finish();
        }
    }

    /**
     * Launch Location Progress Fragment
     */
    public void showSearchFragment() {

        replaceFragment(new LocationProgressFragment(), LocationProgressFragment.class.getSimpleName(), true, R.id.layout_container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationHelper != null) {
            locationHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty query is cleared before the normal back handling; whitespace-only text
        // counts as empty and is left as it is.
        if (searchView.getQuery().toString().trim().length() > 0) {
            searchView.setQuery("", false);

        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_location);
        ButterKnife.bind(this);
        // Must exist before showBottomSheet, which posts to it.
        handler = new Handler();
        setupToolbar(toolbar, true);
        // Assigned before showBottomSheet, which asks the presenter for addresses and recents.
        presenter = new ChangeLocationPresenterImpl(this, new LocationDataSource(PreferencesUtils.getPreferences(this)));
        this.locationHelper = new LocationHelper();

        // Without an intent the sheet and the detect button are shown; with an intent a missing
        // SHOW_BOTTOM_SHEET extra means false.
        boolean showBottomsheet = true;
        showDetectLocation = true;
        if (getIntent() != null) {
            showDetectLocation = getIntent().getBooleanExtra("SHOW_DETECT_LOCATION", true);
            saveUserArea = getIntent().getBooleanExtra("SAVE_USER_AREA", false);
            showZone = getIntent().getBooleanExtra("SHOW_ZONE", false);
            showBottomsheet = getIntent().getBooleanExtra("SHOW_BOTTOM_SHEET", false);
            source = getIntent().getIntExtra("SOURCE", 0);
        }
        // The first screen is built only on a fresh start; after recreation the fragments restored
        // by the framework are left in place.
        if (savedInstanceState == null && showBottomsheet) {
            showBottomSheet();
        } else if (savedInstanceState == null) {
            showMainLocationFragment();
        }
        String searchQuery = (source == 0 || source == 2) ? getString(R.string.hint_search_delivery_location) : getString(R.string.hint_search_delivery_location);
        searchView.setQueryHint(searchQuery);
        setupSearchView();
        getSupportFragmentManager().e(this::updateTitleForFragment);


    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 4 is the location permission request: a grant restarts detection, and a denial
            // does nothing further here.
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    m.a.a.f("REQUEST_LOCATION permission is granted");
                    detectLocation();
                } else {
                    m.a.a.f("REQUEST_LOCATION permission is denied");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick
    public void onSearchViewClicked() {
        // Only tracks the click; search behaviour comes from the query listener set in
        // setupSearchView.
        prinelioApplication.getAnalytics().trackAction("Action: Discovery_Search Location");

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the location helper whenever the activity stops.
        locationHelper.stop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up button follows the same path as back, including clearing the query.
        onBackPressed();
        return true;
    }

    @Override
    public void onZoneSelected(City city, Area area, Zone zone) {
        // Reported by ChangeZoneFragment, now with a zone, so selectLocation skips the zone step;
        // taps and detected fixes both use the "Auto Detect" screen value.
        selectLocation(city, area, zone, "Auto Detect");
    }

    @Override
    public void popFragment() {
        getSupportFragmentManager().G0();
    }

    @Override
    public void onZoneChosen(City city, Area area, Zone zone) {
        // Handled exactly like onZoneSelected.
        selectLocation(city, area, zone, "Auto Detect");
    }

    @Override
    public void showUserAddresses(List<UserAddress> userAddresses) {

        m.a.a.a("My Addresses: %s", userAddresses.size());
        // Runs after loadUserAddresses; addressesGroup and addressesRecycler exist only once
        // showBottomSheet has inflated the sheet.
        addressesGroup.setVisibility(userAddresses.size() <= 0 ? View.GONE : View.VISIBLE);
        UserAddressesAdapter addressesAdapter = new UserAddressesAdapter(userAddresses, this);
        addressesRecycler.setAdapter(addressesAdapter);
        addressesRecycler.setHasFixedSize(true);
    }


    @Override
    protected boolean handleError(Throwable error) {
        // Detection failures are shown to the user and marked handled; any other error goes to the
        // base class.
        if (error instanceof LocationDetectionException) {

            MessageUtils.A(this, R.string.msg_cannot_detect_location, Toast.LENGTH_LONG);
            return true;
        }
        return super.handleError(error);
    }


    /**
     * Returning false from onSearchQueryChanged makes the activity open LocationProgressFragment.
     */
    public interface SearchTextListener {
        boolean onSearchQueryChanged(String searchText);
    }

}
