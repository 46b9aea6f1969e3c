package com.prinelio.app.layers.presentation.features.location.area;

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
import app.ui.adapters.AreaListAdapter;
import com.prinelio.app.changeLocation.ChangeLocationActivity;
import app.model.DataStoreHelper;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Zone;
import app.fragments.BaseFragment;

import java.util.List;

import app.util2.LocationHelper;
import app.util2.PermissionHelper;
import app.location.search.LocationPresenter;
import app.location.search.LocationView;

/**
 * Fragment listing the areas of a city.
 * The host context must implement {@link app.location.ui.LocationView}.
 * Use the {@link ChangeAreaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChangeAreaFragment extends BaseFragment implements AreaListAdapter.AreaListActions, ChangeLocationActivity.SearchQueryListener, LocationHelper.LocationCallback, LocationView {

  @BindView(R.id.recycler_view)
  RecyclerView rvAreas;

  protected AreaListAdapter adapter;

  private City city;

  private int source;
  private Context context;
  protected app.location.ui.LocationView requests;

  private LocationHelper locationHelper;

  public ChangeAreaFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param city The city which the selected areas belong to.
   * @return A new instance of fragment ChangeAreaFragment.
   */
  public static ChangeAreaFragment newInstance(City city, int source) {
    // The arguments survive fragment recreation. The keys "city" and "SOURCE" must match the ones
    // read in onCreate.
    ChangeAreaFragment fragment = new ChangeAreaFragment();
    Bundle args = new Bundle();
    args.putParcelable("city", city);
    args.putInt("SOURCE", source);
    fragment.setArguments(args);
    return fragment;
  }

  private void populateAreas() {
    List<Area> areas = loadAreas();
    // For source 1, put an entry covering the whole city at the top of the list
    if (source == 1) {
      // This requires the list from loadAreas to accept insertion at index 0, and it requires city
      // to be non-null. The entry has id 0 and slug "all-of-city", and its name is the "all of"
      // label followed by the city name.
      areas.add(0, new Area(0L, "", String.format("%s %s", getString(R.string.label_all_of), DataStoreHelper.findCity(city.getUuid()).getName()), 0d, 0d, "all-of-city", false, false));
    }
    adapter = createAdapter(areas);
    rvAreas.setAdapter(adapter);
    rvAreas.setHasFixedSize(true);
  }

  @Override
  public void onLocationReceived(Location location) {
    // presenter is injected on attach, so early or null locations are ignored.
    if(presenter != null && location != null) {
      locationHelper.sendUserLocationToAnalytics(location);
      ((LocationPresenter) presenter).locate(location.getLatitude(), location.getLongitude(), true);
    }
  }

  /**
   * Listener which listens for selected area and pass it the listener to be handled.
   *
   * @param area The selected area by the user.
   */
  @Override
  public void onAreaSelected(Area area) {
    // When the fragment was created without a city, the city is taken from the first selected
    // area.
    if (city == null) {
      city = area.getCity().getTarget();
    }
    // requests is null after onDetach, so a late selection is dropped.
    if (requests != null) {
      requests.saveLocation(city, area, null, null, null, getSourceLabel());
    }
  }

  /**
   * Manual picks report "Manual", while detected ones report "Auto Detect". Subclasses may
   * override this label.
   */
  protected String getSourceLabel() {
    return "Manual";
  }

  @Override
  public boolean onQuerySubmit(String query) {
    // Before populateAreas runs there is no adapter. Returning false tells the caller the query
    // was not applied.
    if (adapter != null) {
      adapter.getFilter().filter(query);
      return true;
    }
    return false;
  }

  protected AreaListAdapter createAdapter(List<Area> areas) {
    return new AreaListAdapter(context, city, areas, true, this);
  }

  protected List<Area> loadAreas() {
    return DataStoreHelper.findAreas(city.getUuid());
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
    // Attaching to a host that lacks the callback interface fails immediately.
    if (context instanceof app.location.ui.LocationView) {
      requests = (app.location.ui.LocationView) context;
    } else {
      throw new RuntimeException(context + " must implement LocationView");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, city stays null and source is 0. loadAreas dereferences city, so
    // arguments are expected.
    if (getArguments() != null) {
      city = getArguments().getParcelable("city");
      source = getArguments().getInt("SOURCE");
    }
    context = getActivity();
    locationHelper = new LocationHelper();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
    ButterKnife.bind(this, view);
    // requests is set here because onAttach always runs before onCreateView.
    requests.setLocationChangedListener(this);
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    requests = null;
  }

  @Override
  public void onDetectLocation() {
    if (PermissionHelper.getInstance().checkLocationPermission(this, getContext())) {
      locationHelper.startLocationUpdates(getContext(), this, true);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Location detection stops whenever the fragment is no longer visible.
    locationHelper.stopLocationUpdates();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Areas are filled in only after binding, since rvAreas is assigned in onCreateView.
    populateAreas();
  }

  @Override
  public void showLocation(City city, Area area, Zone zone, Double lat, Double lon) {
    if (requests != null) {
      requests.saveLocation(city, area, zone, lat, lon, "Auto Detect");
    }
  }
}
