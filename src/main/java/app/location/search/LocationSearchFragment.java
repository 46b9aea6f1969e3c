/*
 * Lists the areas of one city in a RecyclerView, narrows them with search queries from the host,
 * and reports a chosen area or an auto-detected location back to the host activity through its
 * LocationView callbacks. onCreate reads the arguments set by newInstance, onAttach requires and
 * stores the host, onCreateView registers this fragment as the host's listener, and onViewCreated
 * builds the list. Auto detection runs from onDetectLocation through LocationHelper to the
 * presenter's locate call.
 */
package app.location.search;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinelio.app.R;
import com.prinelio.app.changeLocation.ChangeLocationActivity;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Zone;

import app.location.ui.LocationView;
import app.model.DataStoreHelper;
import app.ui.adapters.AreaListAdapter;
import app.ui.binding.RecyclerViewLayoutBinding;
import app.util2.LocationHelper;
import app.util2.PermissionHelper;

import kotlin.jvm.functions.Function3;

import java.util.List;

public class LocationSearchFragment
        extends HiltBaseFragment<RecyclerViewLayoutBinding>
        implements AreaListAdapter.AreaListActions,
        ChangeLocationActivity.SearchQueryListener,
        LocationHelper.LocationCallback,
        app.location.search.LocationView {
    /**
     * Package-private so LocationSearchBindings can assign it during injection.
     */
    LocationPresenterImpl presenter;
    protected LocationView callbacks;
    protected AreaListAdapter adapter;
    private City city;
    private LocationHelper autoDetector;
    /**
     * Read from the SOURCE argument; it stays 0 when no arguments were given.
     */
    private int source;
    private Context hostActivity;



    private void setupList() {
        // Requires city to be set, and when source is 1 the returned list must accept an insert at
        // index 0.
        List<Area> areas = loadAreas();
        // Source 1 gets an extra "all of city" entry at the top of the list
        if (source == 1) {
            // The inserted row's text is label_all_of, a space, then what findCityByName returns
            // for the city's uuid.
            areas.add(
                    0,
                    new Area(
                            0L,
                            "",
                            String.format(
                                    "%s %s",
                                    getString(R.string.label_all_of),
                                    DataStoreHelper.findCityByName(city.getUuid())
                            ),
                            0.0,
                            0.0,
                            "all-of-city",
                            false,
                            false
                    )
            );
        }
        adapter = createAdapter(areas);
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setHasFixedSize(true);
    }

    /**
     * The city and SOURCE keys here must match the ones onCreate reads back.
     */
    public static LocationSearchFragment newInstance(City city, int source) {
        LocationSearchFragment fragment = new LocationSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("city", city);
        bundle.putInt("SOURCE", source);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public boolean onQuerySubmit(String query) {
        // Returns false before onViewCreated has built the adapter; otherwise the Android Filter
        // applies the query in the background and publishes the narrowed list later.
        if (adapter != null) {
            adapter.getFilter().filter(query);
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(boolean isLoading) {
        getBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocation(City city, Area area, Zone zone, Double lan, Double lon) {
        // The detected location is saved with the Auto Detect tag; nothing is saved after onDetach
        // has cleared callbacks.
        if (callbacks != null) {
            callbacks.saveLocation(city, area, zone, lan, lon, "Auto Detect");
        }
    }

    @Override
    public void onDetectLocation() {
        // When the permission check returns false, no updates are started.
        if (PermissionHelper.getInstance().checkLocationPermission(this, getContext())) {
            autoDetector.startLocationUpdates(requireContext(), this, true);
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        // A null location, or a missing presenter, is ignored without reporting to analytics.
        if (presenter != null && location != null) {
            autoDetector.sendUserLocationToAnalytics(location);
            presenter.locate(location.getLatitude(), location.getLongitude(), true);
        }
    }

    @Override
    public void onAreaSelected(Area area) {
        // Falls back to the area's own city when the fragment had no city argument; zone and
        // coordinates are saved as null for a manual pick.
        if (city == null)
            city = area.getCity().getTarget();
        if (callbacks != null) {
            callbacks.saveLocation(city, area, null, null, null, getSourceTag());
        }
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewLayoutBinding> getBindingInflater(){
        // Supplies the inflate method reference for the binding this fragment uses.
        return RecyclerViewLayoutBinding::inflate;
    };

	/**
	 * These hooks are overridable: subclasses can change the adapter, the area source and the tag
	 * saved with a manual selection.
	 */
	protected AreaListAdapter createAdapter(List<Area> areas){
        return new AreaListAdapter(hostActivity,city,areas,true,this);
    }
    protected List<Area> loadAreas(){
        return DataStoreHelper.findAreas(city.getUuid());
    }

    protected String getSourceTag(){
        return "Manual";
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers results that arrive before onCreate has created the helper.
        if (autoDetector != null) {
            autoDetector.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach runs injection first; a host that does not implement LocationView makes
        // attaching fail with a RuntimeException.
        if (context instanceof LocationView) {
            callbacks = (LocationView) context;
        } else {
            throw new RuntimeException(context + " must implement SearchLocationFragmentRequests");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            city = getArguments().getParcelable("city");
            source = getArguments().getInt("SOURCE");
        }
        hostActivity = getActivity();
        autoDetector = new LocationHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // callbacks is non-null here because onAttach rejects hosts without it.
        callbacks.setLocationChangedListener(this);
        return getBinding().getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing callbacks stops later selections or detections from reaching a detached host.
        callbacks = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Location updates stop whenever the fragment stops; only a new onDetectLocation call
        // restarts them.
        autoDetector.stopLocationUpdates();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A locate request still running must not reach the destroyed view.
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built only after the view exists, since setupList writes into the binding.
        setupList();
    }


}
