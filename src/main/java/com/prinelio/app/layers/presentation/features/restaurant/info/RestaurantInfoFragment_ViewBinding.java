/*
 * Connects a RestaurantInfoFragment to its inflated layout. The constructor stores each required
 * view in a fragment field and wires the see-branches button and the directions button to fragment
 * handlers. It also reads a color, two pixel sizes and two strings from resources. The unbind
 * method nulls every view field, detaches both listeners, and throws if the bindings were already
 * cleared.
 */
package com.prinelio.app.layers.presentation.features.restaurant.info;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class RestaurantInfoFragment_ViewBinding implements Unbinder {
  private RestaurantInfoFragment target;

  /**
   * Held only so unbind can remove the listener on the button that calls onSeeAllBranchesClicked;
   * directionsView does the same for the directions button.
   */
  private View seeBranchesView;

  private View directionsView;

  /**
   * A missing or wrongly typed view throws IllegalStateException, leaving the fields bound before
   * it in place.
   */
  public RestaurantInfoFragment_ViewBinding(final RestaurantInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBranches = Utils.findRequiredViewAsType(source, R.id.tv_branches, "field 'tvBranches'", TextView.class);
    // Found uncast first because the same View is cast into btnSeeBranches, given a debouncing
    // listener so a quick double tap calls onSeeAllBranchesClicked once, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_see_branches, "field 'btnSeeBranches' and method 'onSeeAllBranchesClicked'");
    target.btnSeeBranches = Utils.castView(view, R.id.btn_see_branches, "field 'btnSeeBranches'", Button.class);
    seeBranchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllBranchesClicked();
      }
    });
    target.tvWorkingHours = Utils.findRequiredViewAsType(source, R.id.tv_working_hours, "field 'tvWorkingHours'", TextView.class);
    target.tvWorkingDays = Utils.findRequiredViewAsType(source, R.id.tv_working_days, "field 'tvWorkingDays'", TextView.class);
    target.tvDeliveryDays = Utils.findRequiredViewAsType(source, R.id.tv_delivery_days, "field 'tvDeliveryDays'", TextView.class);
    target.tvDeliveryHours = Utils.findRequiredViewAsType(source, R.id.tv_delivery_hours, "field 'tvDeliveryHours'", TextView.class);
    target.toggleOpen = Utils.findRequiredViewAsType(source, R.id.toggle_open, "field 'toggleOpen'", ToggleButton.class);
    target.rvFeatures = Utils.findRequiredViewAsType(source, R.id.rv_features, "field 'rvFeatures'", RecyclerView.class);
    target.toggleDelivery = Utils.findRequiredViewAsType(source, R.id.toggle_delivery, "field 'toggleDelivery'", ToggleButton.class);
    target.tvDeliveryAreasLabel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_label, "field 'tvDeliveryAreasLabel'", TextView.class);
    target.layoutDeliveryAreas = Utils.findRequiredViewAsType(source, R.id.layout_delivery_areas, "field 'layoutDeliveryAreas'", FlexboxLayout.class);
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layoutTags'", FlexboxLayout.class);
    // Only the reference to the Maps MapView is stored here; this class forwards no lifecycle
    // calls to it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.fab_directions, "field 'fabGetDirections' and method 'onGetDirectionsClicked'");
    target.fabGetDirections = Utils.castView(view, R.id.fab_directions, "field 'fabGetDirections'", FloatingActionButton.class);
    directionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetDirectionsClicked();
      }
    });
    // These Group fields each switch the visibility of the views they reference, so hiding one
    // hides its whole section.
    target.groupMoreBranches = Utils.findRequiredViewAsType(source, R.id.group_more_branches, "field 'groupMoreBranches'", Group.class);
    target.groupFeatures = Utils.findRequiredViewAsType(source, R.id.group_features, "field 'groupFeatures'", Group.class);
    target.groupTags = Utils.findRequiredViewAsType(source, R.id.group_tags, "field 'groupTags'", Group.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_info, "field 'scrollView'", NestedScrollView.class);
    target.groupDeliveryHoursSection = Utils.findRequiredViewAsType(source, R.id.group_delivery_hours, "field 'groupDeliveryHoursSection'", Group.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color through the context on every API level; the stored
    // value is a packed ARGB int, not a resource id.
    target.colorFontSecondary = ContextCompat.getColor(context, R.color.font_secondary);
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding and keeping any non-zero size at least 1; for example, 8dp at density 2.0 would
    // give 16.
    target.dimenSpacing = res.getDimensionPixelSize(R.dimen.spacing_2x);
    target.fontMedium = res.getDimensionPixelSize(R.dimen.font_medium);
    // Copied once at bind time; unbind clears only view fields, so these values stay on the
    // fragment.
    target.strDistance = res.getString(R.string.label_distance_away);
    target.strNumBranches = res.getString(R.string.label_num_branches);
  }

  @Override
  public void unbind() {
    // Taken into a local before this.target is nulled so the fields can still be cleared.
    RestaurantInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvDistance = null;
    target.tvAddress = null;
    target.tvBranches = null;
    target.btnSeeBranches = null;
    target.tvWorkingHours = null;
    target.tvWorkingDays = null;
    target.tvDeliveryDays = null;
    target.tvDeliveryHours = null;
    target.toggleOpen = null;
    target.rvFeatures = null;
    target.toggleDelivery = null;
    target.tvDeliveryAreasLabel = null;
    target.layoutDeliveryAreas = null;
    target.layoutTags = null;
    target.mapView = null;
    target.fabGetDirections = null;
    target.groupMoreBranches = null;
    target.groupFeatures = null;
    target.groupTags = null;
    target.scrollView = null;
    target.groupDeliveryHoursSection = null;

    // Both listeners capture the fragment, so detaching them stops the views from keeping it
    // reachable; both fields are non-null because the constructor assigns them.
    seeBranchesView.setOnClickListener(null);
    seeBranchesView = null;
    directionsView.setOnClickListener(null);
    directionsView = null;
  }
}
