/*
 * Binds R.layout.fragment_tracking_map to its two views, an EpoxyRecyclerView and a
 * SupportTrackingToolbar. inflate creates the tree and calls bind. bind finds both ids in order
 * and either returns the binding or throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.order.tracking.models.SupportTrackingToolbar;

public final class TrackingMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvTrackingMap;

  @NonNull
  public final SupportTrackingToolbar toolbarSupport;

  private TrackingMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView rvTrackingMap,
      @NonNull SupportTrackingToolbar toolbarSupport) {
    this.rootView = rootView;
    this.rvTrackingMap = rvTrackingMap;
    this.toolbarSupport = toolbarSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the root is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tracking_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rvTrackingMap is missing, toolbarSupport is never looked up and the message names
   * rvTrackingMap.
   */
  @NonNull
  public static TrackingMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvTrackingMap;
      EpoxyRecyclerView rvTrackingMap = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackingMap == null) {
        break missingId;
      }

      id = R.id.toolbarSupport;
      SupportTrackingToolbar toolbarSupport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSupport == null) {
        break missingId;
      }

      // rootView is cast only after both views are found, so a root of another class throws
      // ClassCastException at this point.
      return new TrackingMapBinding((ConstraintLayout) rootView, rvTrackingMap, toolbarSupport);
    }
    // Reached only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
