/*
 * Binds the header in R.layout.view_header_delivery_all_v2: two MaterialButtons, a Group and two
 * AppCompatTextViews under a ConstraintLayout root. bind resolves them in a fixed order and throws
 * naming the first absent id. inflate is a wrapper that builds the tree and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class ViewHeaderDeliveryAllV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnArea;

  @NonNull
  public final MaterialButton btnBack;

  /**
   * A ConstraintLayout Group, so one visibility change applies to every view it references.
   */
  @NonNull
  public final Group deliveryLocationViews;

  @NonNull
  public final AppCompatTextView tvDeliverToLabel;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private ViewHeaderDeliveryAllV2Binding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton btnArea, @NonNull MaterialButton btnBack,
      @NonNull Group deliveryLocationViews, @NonNull AppCompatTextView tvDeliverToLabel,
      @NonNull AppCompatTextView tvToolbarTitle) {
    this.root = root;
    this.btnArea = btnArea;
    this.btnBack = btnBack;
    this.deliveryLocationViews = deliveryLocationViews;
    this.tvDeliverToLabel = tvDeliverToLabel;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHeaderDeliveryAllV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the header is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderDeliveryAllV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attachment happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_header_delivery_all_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderDeliveryAllV2Binding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the first missing view can be named in the error.
    int id;
    // Lookups run btnArea, btnBack, deliveryLocationViews, tv_deliver_to_label, tvToolbarTitle;
    // this order decides which id is reported when several are missing.
    missingId: {
      id = R.id.btnArea;
      MaterialButton btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.deliveryLocationViews;
      Group deliveryLocationViews = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocationViews == null) {
        break missingId;
      }

      id = R.id.tv_deliver_to_label;
      AppCompatTextView tvDeliverToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverToLabel == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The top-level element must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewHeaderDeliveryAllV2Binding((ConstraintLayout) rootView, btnArea, btnBack,
          deliveryLocationViews, tvDeliverToLabel, tvToolbarTitle);
    }
    // For example, a layout missing both btnBack and tvToolbarTitle is reported only as missing
    // btnBack, because the walk stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
