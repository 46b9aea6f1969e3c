/*
 * Holds typed references to eight views of the view_online_ordering_discovery layout under a
 * FrameLayout root. inflate creates the layout and defers to bind. bind looks up each view by id
 * in a fixed order, leaves the labeled block at the first null with that id kept, and throws a
 * NullPointerException naming it. Only when all eight are found does it cast the root and build
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ViewOnlineOrderingDiscoveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgFopIcon;

  @NonNull
  public final LinearLayout layoutFop;

  /**
   * A MaterialCardView looked up as a child, not the root.
   */
  @NonNull
  public final MaterialCardView layoutOrderToggle;

  /**
   * Typed as SwitchMaterial, so the view with id switch_order_online must be that class or a
   * subclass; any other class fails with ClassCastException in bind.
   */
  @NonNull
  public final SwitchMaterial switchOrderOnline;

  @NonNull
  public final TextView tvFopMessage;

  @NonNull
  public final TextView tvNoOnlineOrder;

  @NonNull
  public final TextView tvOnlineOrdering;

  @NonNull
  public final TextView tvShowOrderingLabel;

  private ViewOnlineOrderingDiscoveryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgFopIcon, @NonNull LinearLayout layoutFop,
      @NonNull MaterialCardView layoutOrderToggle, @NonNull SwitchMaterial switchOrderOnline,
      @NonNull TextView tvFopMessage, @NonNull TextView tvNoOnlineOrder,
      @NonNull TextView tvOnlineOrdering, @NonNull TextView tvShowOrderingLabel) {
    this.rootView = rootView;
    this.imgFopIcon = imgFopIcon;
    this.layoutFop = layoutFop;
    this.layoutOrderToggle = layoutOrderToggle;
    this.switchOrderOnline = switchOrderOnline;
    this.tvFopMessage = tvFopMessage;
    this.tvNoOnlineOrder = tvNoOnlineOrder;
    this.tvOnlineOrdering = tvOnlineOrdering;
    this.tvShowOrderingLabel = tvShowOrderingLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnlineOrderingDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnlineOrderingDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_online_ordering_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnlineOrderingDiscoveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: a layout with the first five views but no tv_no_online_order breaks with id equal
    // to R.id.tv_no_online_order. tvOnlineOrdering and tv_show_ordering_label are then never
    // searched, and the message names tv_no_online_order.
    missingId: {
      id = R.id.img_fop_icon;
      ImageView imgFopIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFopIcon == null) {
        break missingId;
      }

      id = R.id.layout_fop;
      LinearLayout layoutFop = ViewBindings.findChildViewById(rootView, id);
      if (layoutFop == null) {
        break missingId;
      }

      id = R.id.layout_order_toggle;
      MaterialCardView layoutOrderToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderToggle == null) {
        break missingId;
      }

      id = R.id.switch_order_online;
      SwitchMaterial switchOrderOnline = ViewBindings.findChildViewById(rootView, id);
      if (switchOrderOnline == null) {
        break missingId;
      }

      id = R.id.tv_fop_message;
      TextView tvFopMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFopMessage == null) {
        break missingId;
      }

      id = R.id.tv_no_online_order;
      TextView tvNoOnlineOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOnlineOrder == null) {
        break missingId;
      }

      id = R.id.tvOnlineOrdering;
      TextView tvOnlineOrdering = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineOrdering == null) {
        break missingId;
      }

      id = R.id.tv_show_ordering_label;
      TextView tvShowOrderingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOrderingLabel == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view message.
      return new ViewOnlineOrderingDiscoveryBinding((FrameLayout) rootView, imgFopIcon, layoutFop,
          layoutOrderToggle, switchOrderOnline, tvFopMessage, tvNoOnlineOrder, tvOnlineOrdering,
          tvShowOrderingLabel);
    }
    // id is the view whose lookup returned null; getResourceName gives the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
