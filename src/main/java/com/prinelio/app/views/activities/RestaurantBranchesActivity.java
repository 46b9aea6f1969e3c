/*
 * Lists a restaurant's branches grouped by area, with the group that holds the current branch
 * first, and lets the user open a branch on a map, get directions, or pick one of its phone
 * numbers. start packs the name, short number, area groups, current branch uuid and area into
 * intent extras; onCreate reads them back into fields and populateList flattens them into one list
 * of headers and branches for BranchesAdapter. The adapter calls back through the BranchListener
 * methods, each of which reads the tapped branch's own data.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.presenter.AnalyticsPresenter;
import app.presenter.LoadingView;
import app.ui.adapters.BranchesAdapter;
import app.ui.binding.ScannedMenuBinding;
import app.util2.BranchUiHelper;
import app.util2.DialogHelper;
import app.util2.MapsHelper;
import javax.inject.Inject;
import kotlin.jvm.functions.Function1;

import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.remote.model.others.ListItem;
import com.prinelio.datasource.remote.model.others.TitleListItem;
import com.prinelio.datasource.remote.model.restaurant.Branch;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.remote.model.restaurant.RestaurantAreaBranches;

import java.util.ArrayList;
import java.util.List;

public class RestaurantBranchesActivity extends RestaurantBranchesActivityBase<ScannedMenuBinding> implements BranchesAdapter.BranchListener, LoadingView {

  private String restaurantName;
  private String shortNumber;
  private List<RestaurantAreaBranches> areaBranches;
  private String currentBranchUuid;
  private Area area;
  private final Context context = this;

  /**
   * Summed by addAreaBranches over every group that populateList adds; the adapter receives the
   * total.
   */
  private int branchCount;

  @Inject AnalyticsPresenter presenter;

  @Override
  public Function1<LayoutInflater, ScannedMenuBinding> getBindingInflater() {
      return ScannedMenuBinding::inflate;
  }

  /**
   * Requires a non-null current branch, and the area list must be an ArrayList at runtime because
   * of the cast.
   */
  public static void start(Context context, Restaurant restaurant, Area area) {

    Intent intent = new Intent(context, RestaurantBranchesActivity.class);

    intent.putExtra("restaurant_name", restaurant.getData().getName());
    intent.putParcelableArrayListExtra("restaurant_branches", (ArrayList<? extends Parcelable>) restaurant.getData().getAreasBranches());
    intent.putExtra("restaurant_current_branch_uuid", restaurant.getData().getCurrentBranch().getUuid());
    intent.putExtra("area", area);
    intent.putExtra("restaurant_short_number", restaurant.getData().getShortNumber());

    context.startActivity(intent);
  }

  /**
   * The branch uuid goes to the presenter before the map opens at the branch's coordinates with
   * the restaurant name.
   */
  @Override
  public void onMapTapped(Branch branch) {
    presenter.showQuery(branch.getUuid());

    MapsActivity.start(
        context,
        branch.getData().getLocation().getLat(),
        branch.getData().getLocation().getLon(),
        restaurantName);
  }

  /**
   * The short number, when present, comes first, then the branch's own numbers; with none at all a
   * toast is shown, otherwise a popup lists them and the chosen one goes to copyToClipboard.
   */
  @Override
  public void onBranchClicked(View view,  Branch branch) {
    presenter.logEvent(branch.getUuid());
    final List<String> numbers = new ArrayList<>();
    if (shortNumber != null) {
      numbers.add(shortNumber);
    }
    numbers.addAll(branch.getData().getPhoneNumbers());

    if (numbers.isEmpty()) {
      DialogHelper.showToastResource(this, R.string.message_no_phone_numbers_available,
          Toast.LENGTH_SHORT);
    } else {
      DialogHelper.showPopupMenu(
              context,
              view,
              numbers,
              item -> copyToClipboard(item)
      );
    }
  }

  @Override
  public void onBranchActionClicked( Branch branch) {
      MapsHelper.openDirections(
              context,
              branch.getData().getLocation().getLat(),
              branch.getData().getLocation().getLon());
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    restaurantName = getIntent().getStringExtra("restaurant_name");
    shortNumber = getIntent().getStringExtra("restaurant_short_number");
    areaBranches = getIntent()
        .getParcelableArrayListExtra("restaurant_branches");
    currentBranchUuid = getIntent().getStringExtra("restaurant_current_branch_uuid");
    area = getIntent().getParcelableExtra("area");

    configureToolbar(getBinding().toolbarLayout.toolbar, true, -1, restaurantName);

    populateList();
  }

  /**
   * The group item itself is added as the header just before its branches.
   */
  private void addAreaBranches(RestaurantAreaBranches areaBranches,
      List<ListItem> listItemsToShow) {

    listItemsToShow.add(areaBranches);
    listItemsToShow.addAll(areaBranches.getBranches());
    branchCount += areaBranches.getBranches().size();
  }

  /**
   * Example: groups A (a1, a2) and B (b1) with current uuid b1 give [title, B, b1, A, a1, a2] and
   * branchCount 3. When no uuid matches, the list holds only the empty title, branchCount stays 0
   * and selectedBranch stays a new Branch().
   */
  private void populateList() {

    final List<ListItem> listItemsToShow = new ArrayList<>();
    Branch selectedBranch = new Branch();
    listItemsToShow.add(new TitleListItem(""));

    //show the selected branches first
    for (RestaurantAreaBranches areaBranches : areaBranches) {
      for (Branch branch : areaBranches.getBranches()) {
        if (branch.getUuid().equals(this.currentBranchUuid)) {
          selectedBranch = branch;
          addAreaBranches(areaBranches, listItemsToShow);
          break;
        }
      }
    }

    //show the other branches after the selected one
    for (RestaurantAreaBranches areaBranches : areaBranches) {
      //only when the selected branch's area was added, and skip that area so it is not added twice
      final boolean isOtherAreaBranches = listItemsToShow.size() > 1 &&
              !((RestaurantAreaBranches) listItemsToShow.get(1)).getArea().getUuid().equals(areaBranches.getArea().getUuid());
      // Index 1 holds the group added for the current branch, so this adds every other group and
      // skips that one; with no match the list has one item and nothing is added.
      if (isOtherAreaBranches)
        addAreaBranches(areaBranches, listItemsToShow);
    }

    final BranchesAdapter adapter = new BranchesAdapter(
        this,
        listItemsToShow,
        branchCount,
        selectedBranch,area, context);
    getBinding().recyclerView.setAdapter(adapter);
  }

  /**
   * Passes the chosen title to BranchUiHelper.dialNumber; returning true marks the popup click as
   * handled.
   */
  private boolean copyToClipboard(MenuItem item) {
    BranchUiHelper.dialNumber((String)item.getTitle(), context);
    return true;
  }
}
