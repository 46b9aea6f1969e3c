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
import com.prinelio.app.adapters.AreaAdapter;
import com.prinelio.app.changeLocation.ChangeLocationActivity;
import com.prinelio.app.managers.DataManager;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.models.database_entities.City;
import com.prinelio.app.models.database_entities.Zone;
import com.prinelio.app.views.fragments.DeliveryUserData;

import java.util.List;

import helpers.LocationHelper;
import helpers.PermissionHelper;

import callbacks.SearchLocationFragmentRequests;

/**
 * Fragment listing the areas of a city.
 * The host context must implement {@link SearchLocationFragmentRequests}.
 * Use the {@link ChangeAreaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChangeAreaFragment extends DeliveryUserData implements AreaAdapter.Listener, ChangeLocationActivity.LocationListener, LocationHelper.Listener, BubbleDrawable {

  @BindView(R.id.recycler_view)
  RecyclerView rvAreas;

  protected AreaAdapter adapter;

  private City city;

  private int source;
  private Context context;
  protected SearchLocationFragmentRequests requests;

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
      areas.add(0, new Area(0L, "", String.format("%s %s", getString(R.string.label_all_of), DataManager.getCityName(city.getUuid())), 0d, 0d, "all-of-city", false, false, false));
    }
    adapter = createAdapter(areas);
    rvAreas.setAdapter(adapter);
    rvAreas.setHasFixedSize(true);
  }

  @Override
  public void onLocationChanged(Location location) {
    // bubbleController exists only after onCreateView, so early or null locations are ignored.
    if(bubbleController != null && location != null) {
      locationHelper.updateLocation(location);
      ((BubbleController) bubbleController).moveTo(location.getLatitude(), location.getLongitude(), true);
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
      city = (City) area.getCity().c();
    }
    // requests is null after onDetach, so a late selection is dropped.
    if (requests != null) {
      requests.selectLocation(city, area, null, getSourceLabel());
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
  public boolean onSearchTextChanged(String query) {
    // Before populateAreas runs there is no adapter. Returning false tells the caller the query
    // was not applied.
    if (adapter != null) {
      adapter.getFilter().filter(query);
      return true;
    }
    return false;
  }

  protected AreaAdapter createAdapter(List<Area> areas) {
    return new AreaAdapter(context, city, areas, true, this);
  }

  protected List<Area> loadAreas() {
    return DataManager.getAreasByCityUuid(city.getUuid());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (locationHelper != null) {
      locationHelper.handleActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to a host that lacks the callback interface fails immediately.
    if (context instanceof SearchLocationFragmentRequests) {
      requests = (SearchLocationFragmentRequests) context;
    } else {
      throw new RuntimeException(context + " must implement SearchLocationFragmentRequests");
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
    unbinder = ButterKnife.bind(this, view);
    // requests is set here because onAttach always runs before onCreateView.
    requests.registerFragment(this);
    bubbleController = new LocationBubbleController(this);
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    requests = null;
  }

  @Override
  public void onDetectLocationClicked() {
    if (PermissionHelper.getInstance().checkPermission(this, getContext())) {
      locationHelper.detectLocation(getContext(), this, true);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Location detection stops whenever the fragment is no longer visible.
    locationHelper.stop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Areas are filled in only after binding, since rvAreas is assigned in onCreateView.
    populateAreas();
  }

  @Override
  public void onLocationDetected(City city, Area area, Zone zone) {
    if (requests != null) {
      requests.selectLocation(city, area, zone, "Auto Detect");
    }
  }
}
