/*
 * Lets the user pick a location from a list of recent locations, from a list of all cities, or by
 * automatic detection. The choices go to the hosting activity through CityLocationCallbacks, which
 * onAttach requires. Detection runs from the detect button through PermissionHelper and
 * LocationHelper to onLocationReceived, which asks the LocationPresenter to locate the
 * coordinates. showLocation passes a located city, area and zone to the host with the source "Auto
 * Detect". Both lists are set up in onViewCreated, after ButterKnife has bound the views.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import app.ui.adapters.CityListAdapter;
import app.ui.adapters.RecentLocationAdapter;
import app.base.AppConfig;
import app.model.DataStoreHelper;
import app.model.LocalDataStore;
import com.prinelio.datasource.local.model.RecentLocation;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.local.model.Zone;

import java.util.List;

import app.errors.SimpleException;

import app.fragments.BaseFragment;
import app.location.ui.CityLocationCallbacks;

import logging.Logger;

import app.location.search.LocationPresenter;
import app.location.search.LocationView;

import app.prefs.PrinelioPreferences;
import app.util2.DialogHelper;
import app.util2.LocationHelper;
import app.util2.PermissionHelper;

public class ChangeLocationFragment extends BaseFragment implements
        LocationView, CityListAdapter.OnCitySelectedListener, RecentLocationAdapter.OnRecentLocationClickListener,
        LocationHelper.LocationCallback {

    @BindView(R.id.group_all)
    Group groupAll;
    @BindView(R.id.group_detect)
    Group groupDetect;
    @BindView(R.id.group_recents)
    Group groupRecents;

    @BindView(R.id.rv_all_locations)
    RecyclerView rvAllLocations;
    @BindView(R.id.rv_recent_locations)
    RecyclerView rvRecentLocations;

    @BindView(R.id.progress_bar_detect_location)
    ProgressBar progressBarDetectLocation;

    @BindView(R.id.tv_title_detect_location)
    TextView tvDetectLocation;

    /**
     * The host activity, set in onAttach and cleared in onDetach. Every use is null-checked, so
     * callbacks arriving after detach are dropped.
     */
    private CityLocationCallbacks listener;
    private LocationHelper locationDetector;
    /**
     * Set by setupRecentLocations and read by updateRecentsVisibility.
     */
    private int recentCount;

    private void setupAllLocations() {

        List<City> cities = DataStoreHelper.getCities();

        CityListAdapter adapter = new CityListAdapter(cities, this);

        rvAllLocations.setAdapter(adapter);
        // Fixed size tells the RecyclerView that adapter changes do not change its own size. With
        // nested scrolling off, this list does not scroll on its own inside its parent.
        rvAllLocations.setHasFixedSize(true);
        rvAllLocations.setNestedScrollingEnabled(false);
    }

    private void setupRecentLocations() {

        // The stored recent locations, newest first.
        List<RecentLocation> recentLocations = LocalDataStore.getRecentLocations();
        recentCount = recentLocations == null ? 0 : recentLocations.size();

        RecentLocationAdapter adapter = new RecentLocationAdapter(recentLocations, this);

        rvRecentLocations.setAdapter(adapter);
        rvRecentLocations.setHasFixedSize(true);

        updateRecentsVisibility();
    }

    /**
     * Use this factory so the source page travels in the arguments Bundle under "SOURCE", which is
     * kept when the fragment is recreated.
     */
    public static ChangeLocationFragment newInstance(int sourcePage) {

        Bundle args = new Bundle();
        args.putInt("SOURCE", sourcePage);

        ChangeLocationFragment fragment = new ChangeLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateRecentsVisibility() {
        // Three recents show the group. A null or empty store gives 0, which hides it with GONE,
        // so it also takes no space.
        groupRecents.setVisibility(recentCount == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCitySelected(City city) {
        if(listener!=null)
            listener.onCitySelected(city);
    }

    public void onAddressesLoaded(List<UserAddress> addresses) {

    }

    @Override
    protected boolean handleError(Throwable throwable) {

        // A SimpleException becomes a long toast and returns true to mark it handled. Every other
        // error goes to BaseFragment.
        if (throwable instanceof SimpleException) {
            DialogHelper.showToastResource(getContext(), R.string.msg_cannot_detect_location, Toast.LENGTH_LONG);
            return true;
        }
        return super.handleError(throwable);
    }

    @Override
    public void onRecentLocationClick(final RecentLocation recentLocation) {
        if(listener!=null)
            listener.onRecentLocationClick(recentLocation);

    }

    @Override
    public void onLocationReceived(Location location) {

        // The inherited presenter is cast to LocationPresenter, so it must be one whenever it is
        // non-null; a null location is ignored. The location goes to analytics before locate is
        // called with true.
        if (presenter != null && location != null) {
            locationDetector.sendUserLocationToAnalytics(location);
            ((LocationPresenter) presenter).locate(location.getLatitude(), location.getLongitude(), true);
        }
    }

    public boolean isBlank(String cca2) {
        // Returns true for an empty or whitespace-only string such as "  ". A null argument throws
        // NullPointerException.
        return (cca2.trim().isEmpty());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationDetector != null) {
            // The stored delivery address uuid key is cleared before the result reaches
            // LocationHelper, but only when the detector exists.
            PrinelioPreferences.removeKeys(AppConfig.getContext(),
                    "prinelio_delivery_address_uuid");
            locationDetector.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof CityLocationCallbacks) {

            listener = (CityLocationCallbacks) context;
        } else {
            // Any host that does not implement CityLocationCallbacks fails at attach time, not on
            // the first selection.
            throw new RuntimeException(context + " must implement CityLocationCallbacks");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that it exists for onStop and onActivityResult, which both use it.
        locationDetector = new LocationHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_change_location, container, false);

        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.btn_detect_location)
    public void onDetectLocationClicked() {

        // Updates start only when the permission check passes. If it fails, nothing starts here,
        // and a grant later reported under request code 4 calls this method again.
        if (PermissionHelper.getInstance().checkLocationPermission(this, getContext()))
            locationDetector.startLocationUpdatesFromFragment(this, this, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // location permission request
            case 4:
                // An empty grantResults counts as denied, so only an explicit grant repeats the
                // click and goes through the permission check again.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.info("REQUEST_LOCATION permission is granted");
                    onDetectLocationClicked();
                } else {
                    Logger.info("REQUEST_LOCATION permission is denied");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Updates stop each time the fragment stops, so detection has to be started again with the
        // button after returning.
        locationDetector.stopLocationUpdates();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the bound views, which are ready after onCreateView.
        setupRecentLocations();
        setupAllLocations();
    }

    @Override
    public void showLocation(City city, Area area, Zone zone, Double lat, Double lon) {

        if(listener!=null){
            listener.saveLocation(city, area, zone, lat, lon, "Auto Detect");
        }

    }

    @Override
    public void setLoading(boolean b) {
        // True shows the progress bar, and false removes it from the layout.
        progressBarDetectLocation.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
