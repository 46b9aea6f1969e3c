/*
 * Binds R.layout.fragment_order_tracking_delivered_fleet to typed fields: two action buttons, a
 * state image, a title, a SupportTrackingToolbar and a plain View. bind walks the ids in order,
 * also exposes the root as container, and throws naming the first id not found. inflate only adds
 * inflation and optional attaching before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.order.tracking.models.SupportTrackingToolbar;
import com.google.android.material.button.MaterialButton;

public final class OrderTrackingDeliveredFleetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOrderAction1;

  @NonNull
  public final MaterialButton btnOrderAction2;

  /**
   * The same object as getRoot(), obtained by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgOrderState;

  /**
   * Must be a SupportTrackingToolbar under R.id.toolbar_support; a different view class under that
   * id makes bind throw ClassCastException.
   */
  @NonNull
  public final SupportTrackingToolbar toolbarSupport;

  @NonNull
  public final TextView tvOrderTitle;

  /**
   * Typed only as View, so bind accepts any view class under R.id.view.
   */
  @NonNull
  public final View view;

  private OrderTrackingDeliveredFleetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOrderAction1, @NonNull MaterialButton btnOrderAction2,
      @NonNull ConstraintLayout container, @NonNull ImageView imgOrderState,
      @NonNull SupportTrackingToolbar toolbarSupport, @NonNull TextView tvOrderTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnOrderAction1 = btnOrderAction1;
    this.btnOrderAction2 = btnOrderAction2;
    this.container = container;
    this.imgOrderState = imgOrderState;
    this.toolbarSupport = toolbarSupport;
    this.tvOrderTitle = tvOrderTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTrackingDeliveredFleetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTrackingDeliveredFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; addView below handles attaching when requested.
    View root = inflater.inflate(R.layout.fragment_order_tracking_delivered_fleet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackingDeliveredFleetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_order_action1;
      MaterialButton btnOrderAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderAction1 == null) {
        break missingId;
      }

      id = R.id.btn_order_action2;
      MaterialButton btnOrderAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderAction2 == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root of another class fails with
      // ClassCastException here, before img_order_state or any later id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_order_state;
      ImageView imgOrderState = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderState == null) {
        break missingId;
      }

      id = R.id.toolbar_support;
      SupportTrackingToolbar toolbarSupport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSupport == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      // This lookup casts to no subclass, so absence is the only way it can fail.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new OrderTrackingDeliveredFleetBinding((ConstraintLayout) rootView, btnOrderAction1,
          btnOrderAction2, container, imgOrderState, toolbarSupport, tvOrderTitle, view);
    }
    // Only reachable by a break; the message names whichever id was assigned just before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
