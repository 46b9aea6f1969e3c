/*
 * Binds the non-fleet tracking screen layout: a guideline, two images, an Epoxy list and a
 * SupportTrackingToolbar under a root ConstraintLayout. Either inflate method produces the view
 * and passes it to bind. bind looks up the five children in declaration order and builds the
 * binding only if all of them are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.order.tracking.models.SupportTrackingToolbar;

public final class NonFleetTrackingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout helper rather than visible content, but still required: bind fails if the layout
   * lacks this id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgNonFleetBg;

  @NonNull
  public final ImageView imgNonFleetDriver;

  @NonNull
  public final EpoxyRecyclerView rvTrackingNonFleet;

  /**
   * The lookup is typed to this toolbar class, so the view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final SupportTrackingToolbar toolbarSupport;

  private NonFleetTrackingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imgNonFleetBg,
      @NonNull ImageView imgNonFleetDriver, @NonNull EpoxyRecyclerView rvTrackingNonFleet,
      @NonNull SupportTrackingToolbar toolbarSupport) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgNonFleetBg = imgNonFleetBg;
    this.imgNonFleetDriver = imgNonFleetDriver;
    this.rvTrackingNonFleet = rvTrackingNonFleet;
    this.toolbarSupport = toolbarSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonFleetTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonFleetTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the inflated root and not the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_non_fleet_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonFleetTrackingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgNonFleetBg;
      ImageView imgNonFleetBg = ViewBindings.findChildViewById(rootView, id);
      if (imgNonFleetBg == null) {
        break missingId;
      }

      id = R.id.imgNonFleetDriver;
      ImageView imgNonFleetDriver = ViewBindings.findChildViewById(rootView, id);
      if (imgNonFleetDriver == null) {
        break missingId;
      }

      id = R.id.rvTrackingNonFleet;
      EpoxyRecyclerView rvTrackingNonFleet = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackingNonFleet == null) {
        break missingId;
      }

      id = R.id.toolbarSupport;
      // If the view with this id is of a different class, the assignment throws ClassCastException
      // rather than breaking out of the block.
      SupportTrackingToolbar toolbarSupport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSupport == null) {
        break missingId;
      }

      return new NonFleetTrackingFragmentBinding((ConstraintLayout) rootView, guideline,
          imgNonFleetBg, imgNonFleetDriver, rvTrackingNonFleet, toolbarSupport);
    }
    // Reached only after a break. id names the first of the five lookups that returned null; for
    // example, if imgNonFleetDriver is missing, that is the id named.
    String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(errorMessage);
  }
}
