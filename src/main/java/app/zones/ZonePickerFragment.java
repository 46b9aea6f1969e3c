/*
 * Shows the zones of one area in a RecyclerView and reports the chosen city, area and zone to the
 * host, which must implement ZonePickerListener. City and area arrive as the AREA and CITY
 * arguments, which onCreate reads; onViewCreated then loads the zones for that area from
 * DataStoreHelper. A change-area tap can instead ask for location permission and start location
 * updates. The received coordinates go to locationTracker, whose result comes back through
 * showLocation.
 */
package app.zones;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Zone;

import app.model.DataStoreHelper;
import app.ui.adapters.ZoneListAdapter;
import app.ui.binding.RecyclerViewLayoutBinding;
import app.util2.LocationHelper;
import app.util2.PermissionHelper;

import java.util.List;

import kotlin.jvm.functions.Function3;

public class ZonePickerFragment extends HiltViewBindingFragment<RecyclerViewLayoutBinding> implements ZoneListAdapter.ZoneClickListener, LocationHelper.LocationCallback, LocateMeView {

    private Area area;
    private City city;
    private ZonePickerListener listener;
    // Set through ZonePickerBinder
    LocateMePresenterImpl locationTracker;
    private LocationHelper locationHelper;

    private void setupZoneAdapter() {
        // Runs from onViewCreated, after onCreate has read area; getZones needs area to be
        // non-null, so the fragment must have been created with an AREA argument.
        ZoneListAdapter adapter = new ZoneListAdapter(getContext(), area, getZones(), true, this);
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setHasFixedSize(true);
    }

    private List<Zone> getZones() {
        return DataStoreHelper.findZones(area.getUuid());
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param city A city param
     * @param area An area param
     * @return A new instance of fragment ZonePickerFragment.
     */
    public static ZonePickerFragment newInstance(City city, Area area) {
        Bundle args = new Bundle();
        args.putParcelable("AREA", area);
        args.putParcelable("CITY", city);
        ZonePickerFragment fragment = new ZonePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onZoneSelected(Zone zone) {
        listener.onZoneSelected(city, area, zone);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Uses GONE rather than INVISIBLE so that the hidden progress bar takes no layout space.
        getBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocation(City city, Area area, Zone zone) {
        // No listener is attached before onAttach or after onDetach, and in those cases the result
        // is dropped.
        if (listener != null) {
            listener.onZoneSelected(city, area, zone);
        }

    }

    @Override
    public void onChangeAreaClicked() {
        // Location updates start only if ensureLocationPermission returns true.
        if (PermissionHelper.getInstance().ensureLocationPermission(this, (getContext()))) {
            locationHelper.startLocationUpdates(getContext(), this, true);
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        // A null location, or a missing tracker, is ignored; otherwise the location is sent to
        // analytics and its latitude and longitude are passed to locate.
        if (locationTracker != null && location != null) {
            locationHelper.sendUserLocationToAnalytics(location);
            locationTracker.locate(location.getLatitude(), location.getLongitude(), true);
        }
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewLayoutBinding> getBindingInflater() {
        // The constructor reference fills Function3 as inflater, parent and attach-to-parent flag.
        return RecyclerViewLayoutBinding::inflate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // locationHelper is created in onCreate, so any result that arrives before then is not
        // forwarded.
        if (locationHelper != null) {
            locationHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface ZonePickerListener {
        void onZoneSelected(City selectedCity, Area selectedArea, Zone selectedZone);
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach first runs the Hilt context setup and injection, and only then is the
        // host checked.
        super.onAttach(context);
        if (context instanceof ZonePickerListener) {
            listener = (ZonePickerListener) context;

        } else {
            // Fails at once when the host cannot receive zone selections.
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            area = getArguments().getParcelable("AREA");
            city = getArguments().getParcelable("CITY");
        }
        // A new helper is created on every onCreate; onStop stops its location updates.
        locationHelper = new LocationHelper();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        locationHelper.stopLocationUpdates();
    }

    @Override
    public void onDestroyView() {
        // The lookup's callback touches the view, so it is disposed with it.
        if (locationTracker != null) {
            locationTracker.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupZoneAdapter();
    }
}
