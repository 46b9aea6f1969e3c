/*
 * Binds the fragment_order_tracking_rejected_fleet layout, including a SupportTrackingToolbar from
 * the app's tracking models, to typed fields. inflate builds the tree and bind resolves seven
 * descendant views by ID, taking contentLayout directly from the root. bind returns either a
 * holder with every view or no holder: the first missing ID aborts with a NullPointerException.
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

/** View binding for rejected order tracking screen. */
public final class OrderTrackingRejectedFleetBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MaterialButton btnOrderAction1;

  @NonNull public final MaterialButton btnOrderAction2;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ImageView imgOrderState;

  /**
   * The lookup result is assigned to this custom type, so the view with ID toolbar_support must be
   * of this class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull public final SupportTrackingToolbar toolbarSupport;

  @NonNull public final TextView tvOrderSubtext;

  @NonNull public final TextView tvOrderTitle;

  /**
   * Plain View from R.id.view; no specific widget type is assumed.
   */
  @NonNull public final View view;

  private OrderTrackingRejectedFleetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOrderAction1, @NonNull MaterialButton btnOrderAction2,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imgOrderState,
      @NonNull SupportTrackingToolbar toolbarSupport, @NonNull TextView tvOrderSubtext,
      @NonNull TextView tvOrderTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnOrderAction1 = btnOrderAction1;
    this.btnOrderAction2 = btnOrderAction2;
    this.contentLayout = contentLayout;
    this.imgOrderState = imgOrderState;
    this.toolbarSupport = toolbarSupport;
    this.tvOrderSubtext = tvOrderSubtext;
    this.tvOrderTitle = tvOrderTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTrackingRejectedFleetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTrackingRejectedFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params. When attachToParent is true the root
    // is added by hand, and a null parent then fails.
    View root = inflater.inflate(R.layout.fragment_order_tracking_rejected_fleet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackingRejectedFleetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block, so each failing lookup can jump straight to the error path with id still
    // naming the view that was not found.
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

      // Not looked up, because findChildViewById does not match the root itself. id is left
      // unchanged here, so a wrong root type surfaces as a ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      id = R.id.tv_order_subtext;
      TextView tvOrderSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSubtext == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new OrderTrackingRejectedFleetBinding((ConstraintLayout) rootView, btnOrderAction1,
          btnOrderAction2, contentLayout, imgOrderState, toolbarSupport, tvOrderSubtext,
          tvOrderTitle, view);
    }
    // Only reachable by a break. Builds the message from the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
