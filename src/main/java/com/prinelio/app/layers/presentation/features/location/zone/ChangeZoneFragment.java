/*
 * Shows the zones of one area in a list and reports the chosen city, area and zone to the host
 * activity. The city and area travel in the fragment arguments from newInstance and are read back
 * in onCreate, and the area's uuid then drives the zone lookup once the view exists. A zone is
 * reported either from a tap in the list or from a device location fix passed to the presenter,
 * whose result comes back through showLocation, and both paths end at the host's
 * ZoneChangeListener. The host is captured in onAttach and dropped in onDetach, and location
 * updates stop in onStop.
 */
package com.prinelio.app.layers.presentation.features.location.zone;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import app.ui.adapters.ZoneListAdapter;
import app.model.DataStoreHelper;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Zone;
import app.util2.LocationHelper;
import app.util2.PermissionHelper;
import app.fragments.BaseFragment;
import app.zones.LocateMePresenter;
import app.zones.LocateMeView;

import java.util.List;

public class ChangeZoneFragment extends BaseFragment implements ZoneListAdapter.ZoneClickListener, LocationHelper.LocationCallback, LocateMeView {

    /**
     * Set by ButterKnife.bind in onCreateView through the binding class, so it is null until the
     * view has been created.
     */
    @BindView(R.id.recycler_view)
    RecyclerView rvZones;
    /**
     * Host activity, valid between onAttach and onDetach; onAttach throws if the host does not
     * implement ZoneChangeListener.
     */
    private ZoneChangeListener listener;
    private City city;
    /**
     * Read from the "AREA" argument in onCreate and stays null without arguments, in which case
     * getZones throws when the view is created.
     */
    private Area area;
    private ZoneListAdapter zoneAdapter;
    private LocationHelper locationHelper;

    private void setupRecyclerView() {
        // Called from onViewCreated, so rvZones is already bound; the zone list is loaded once
        // here and is not reloaded elsewhere in this class.
        zoneAdapter = new ZoneListAdapter(getContext(), area, getZones(), true, this);
        rvZones.setAdapter(zoneAdapter);
        rvZones.setHasFixedSize(true);
    }

    private List<Zone> getZones() {
        // Looks up the stored zones by the area's uuid.
        return DataStoreHelper.findZones(area.getUuid());
    }

    /**
     * Arguments are kept by the framework when the fragment is recreated; onCreate reads them back
     * under the same "AREA" and "CITY" keys.
     */
    public static ChangeZoneFragment newInstance(City city, Area area) {
        Bundle args = new Bundle();
        args.putParcelable("AREA", area);
        args.putParcelable("CITY", city);
        ChangeZoneFragment fragment = new ChangeZoneFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onZoneSelected(Zone zone) {
        // Reports the tapped zone together with the city and area this fragment was created with.
        listener.onZoneSelected(city, area, zone);
    }

    @Override
    public void onLocationReceived(Location location) {
        // presenter is injected on attach, so fixes arriving before that are dropped. The fix
        // goes to analytics before it is resolved.
        if (presenter != null && location != null) {
            locationHelper.sendUserLocationToAnalytics(location);
            ((LocateMePresenter) presenter).locate(location.getLatitude(), location.getLongitude(), true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationHelper != null) {
            locationHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ZoneChangeListener) {
            listener = (ZoneChangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            area = getArguments().getParcelable("AREA");
            city = getArguments().getParcelable("CITY");
        }
        // Created in onCreate so onStop and onChangeAreaClicked find a helper; onActivityResult
        // still checks it for null.
        locationHelper = new LocationHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        // Must run before onViewCreated, which uses rvZones.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onChangeAreaClicked() {
        // Updates start only when the permission helper returns true; fixes then arrive in
        // onLocationReceived.
        if (PermissionHelper.getInstance().ensureLocationPermission(this, getContext())) {
            locationHelper.startLocationUpdates(getContext(), this, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Updates stop whenever the fragment stops and start again only through another
        // onChangeAreaClicked.
        locationHelper.stopLocationUpdates();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }


    @Override
    public void showLocation(City city, Area area, Zone zone) {
        // Receives the location resolved from a fix and forwards it only while a host is attached.
        if (listener != null)
            listener.onZoneSelected(city, area, zone);
    }

    /**
     * Implemented by the host activity to receive the chosen city, area and zone.
     */
    public interface ZoneChangeListener {
        void onZoneSelected(City city, Area area, Zone zone);
    }
}
