/*
 * Binds the order-replacement-canceled screen layout: a discover button, a state icon, a support
 * toolbar, two texts and a support view under a ConstraintLayout root. inflate creates the layout
 * unattached, optionally adds it to a parent, and passes it to bind. bind looks up the six
 * children in order and constructs the instance only when all are found, otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class OrderReplacementCanceledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton discoverButton;

  @NonNull
  public final ImageView orderStateIcon;

  /**
   * Custom view class from the order tracking models; the lookup's generic return is cast to it at
   * assignment, so a view of another class under that id throws ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final SupportTrackingToolbar supportToolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Plain View found by the id named view; any view class under that id passes.
   */
  @NonNull
  public final View supportView;

  private OrderReplacementCanceledBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton discoverButton, @NonNull ImageView orderStateIcon,
      @NonNull SupportTrackingToolbar supportToolbar, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull View supportView) {
    this.rootView = rootView;
    this.discoverButton = discoverButton;
    this.orderStateIcon = orderStateIcon;
    this.supportToolbar = supportToolbar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.supportView = supportView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderReplacementCanceledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderReplacementCanceledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_replacement_canceled, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderReplacementCanceledBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is button, icon, toolbar, subtitle, title, view; if both toolbarSupport and
      // tvOrderTitle are missing, only toolbarSupport is named.
      id = R.id.btnDiscoverMoreRestaurants;
      MaterialButton discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.imgOrderState;
      ImageView orderStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStateIcon == null) {
        break missingId;
      }

      id = R.id.toolbarSupport;
      SupportTrackingToolbar supportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportToolbar == null) {
        break missingId;
      }

      id = R.id.tvOrderSubtext;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      View supportView = ViewBindings.findChildViewById(rootView, id);
      if (supportView == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed, so a wrong root type is
      // reported only when no child is missing.
      return new OrderReplacementCanceledBinding((ConstraintLayout) rootView, discoverButton,
          orderStateIcon, supportToolbar, subtitleText, titleText, supportView);
    }
    // id keeps the value of the failed step, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
