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
import com.prinelio.app.adapters.CitiesAdapter;
import com.prinelio.app.adapters.RecentLocationsAdapter;
import com.prinelio.app.changeLocation.ChangeLocationActivity;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.managers.DataManager;
import com.prinelio.app.models.RecentLocation;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.models.database_entities.City;
import com.prinelio.app.models.database_entities.UserAddress;
import com.prinelio.app.models.database_entities.Zone;

import java.util.List;

import exceptions.LocationNotDetectedException;

import listeners.OnChangeLocationFragmentInteractionListener;

import nt.a_2;

import presenters.ChangeLocationPresenter;
import presenters.ChangeLocationView;
import presenters.LocationPresenter;

import usecases.SaveUserLocationUseCase;

import utils.ContextUtils;
import utils.LocationDetector;
import utils.PermissionManager;
import utils.ToastUtils;

/**
 * Location picker screen with recent locations, all cities and a detect-location action.
 * Selections go to the host through listener.
 */
public class ChangeLocationFragment extends DeliveryUserData implements
        ChangeLocationView, CitiesAdapter.OnCityClickListener, RecentLocationsAdapter.OnRecentLocationClickListener,
        ChangeLocationActivity.FragmentCallback, LocationDetector.Callback {

    @BindView
    Group groupAll;
    @BindView
    Group groupDetect;
    @BindView
    Group groupRecents;

    @BindView
    RecyclerView rvAllLocations;
    @BindView
    RecyclerView rvRecentLocations;

    @BindView
    ProgressBar progressBarDetectLocation;

    @BindView
    TextView tvDetectLocation;

    private OnChangeLocationFragmentInteractionListener listener;
    private LocationDetector locationDetector;
    /**
     * Cached size of the recent list, used only to hide or show the recents group.
     */
    private int recentCount;

    private void setupAllLocations() {

        List<City> cities = DataManager.getCities();

        CitiesAdapter adapter = new CitiesAdapter(cities, this);

        rvAllLocations.setAdapter(adapter);
        rvAllLocations.setHasFixedSize(true);
        rvAllLocations.setNestedScrollingEnabled(false);
    }

    private void setupRecentLocations() {

        // The presenter is created in onCreateView, which runs before onViewCreated calls this, so
        // the cast target is always set here.
        List<RecentLocation> recentLocations = ((ChangeLocationPresenter) presenter).getRecentLocations();
        // A null list counts as 0 and hides the recents group. The adapter still receives the null
        // list.
        recentCount = recentLocations == null ? 0 : recentLocations.size();

        RecentLocationsAdapter adapter = new RecentLocationsAdapter(recentLocations, this);

        rvRecentLocations.setAdapter(adapter);
        rvRecentLocations.setHasFixedSize(true);

        updateRecentsVisibility();
    }

    public static ChangeLocationFragment newInstance(int sourcePage) {

        Bundle args = new Bundle();
        // Kept in the fragment arguments under "SOURCE", which are restored when the fragment is
        // recreated.
        args.putInt("SOURCE", sourcePage);

        ChangeLocationFragment fragment = new ChangeLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateRecentsVisibility() {
        groupRecents.setVisibility(recentCount == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCitySelected(City city) {
        // listener is null after onDetach, and selections arriving then are dropped.
        if(listener!=null)
            listener.onCitySelected(city);
    }

    @Override
    public void onAddressesLoaded(List<UserAddress> addresses) {

    }

    @Override
    protected boolean handleError(Throwable throwable) {

        // A failed location detection is shown as a long toast and reported as handled. Every
        // other error goes to the superclass.
        if (throwable instanceof LocationNotDetectedException) {
            ToastUtils.show(getContext(), R.string.msg_cannot_detect_location, Toast.LENGTH_LONG);
            return true;
        }
        return super.handleError(throwable);
    }

    @Override
    public void onRecentLocationSelected(final RecentLocation recentLocation) {
        if(listener!=null)
            listener.onRecentLocationSelected(recentLocation);

    }

    @Override
    public void onLocationChanged(Location location) {

        // Ignores null locations and locations that arrive before a presenter exists.
        if (presenter != null && location != null) {
            locationDetector.setLocation(location);
            ((LocationPresenter) presenter).findLocation(location.getLatitude(), location.getLongitude(), true);
        }
    }

    @Override
    public boolean isBlank(String cca2) {
        // Whitespace-only counts as blank; a null value throws NullPointerException.
        return (cca2.trim().isEmpty());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The stored delivery address uuid is removed for every result, whatever its request code,
        // once the detector exists.
        if (locationDetector != null) {
            ContextUtils.removePreference(prinelioApplication.getAppContext(),
                    "prinelio_delivery_address_uuid");
            locationDetector.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnChangeLocationFragmentInteractionListener) {

            listener = (OnChangeLocationFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnChangeLocationFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationDetector = new LocationDetector();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_change_location, container, false);

        unbinder = ButterKnife.bind(this, v);

        // listener is set in onAttach, which runs before onCreateView, so it is non-null here.
        listener.setFragmentCallback(this);

        // A new presenter is built each time the view is created.
        presenter = new ChangeLocationPresenter(this, new SaveUserLocationUseCase(ContextUtils.getPreferences(requireContext())));

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick
    public void onDetectLocationClicked() {

        if (PermissionManager.getInstance().checkLocationPermission(this, getContext()))
            locationDetector.detectLocation(this, this, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // location permission request
            case 4:
                // An empty result array counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    a_2.f("REQUEST_LOCATION permission is granted");
                    // Re-enters the click path, which checks the permission again before
                    // detecting.
                    onDetectLocationClicked();
                } else {
                    a_2.f("REQUEST_LOCATION permission is denied");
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
        // The detector is created in onCreate, so it is non-null by onStop.
        locationDetector.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the bound views and the presenter, both of which are ready after onCreateView.
        setupRecentLocations();
        setupAllLocations();
    }

    @Override
    public void onAutoDetectedLocation(City city, Area area, Zone zone) {

        if(listener!=null){
            listener.onLocationSelected(city, area, zone, "Auto Detect");
        }

    }

    @Override
    public void showDetectProgress(boolean b) {
        progressBarDetectLocation.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
