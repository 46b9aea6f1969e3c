/*
 * Holds typed references to a header built on a ConstraintLayout: a toolbar, a title text, a
 * "deliver to" label, an area button and a constraint Group. The inflate overloads inflate that
 * layout and pass its root to bind. bind resolves the five children in order and throws naming the
 * first one not found.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class HeaderDeliveryAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnArea;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references,
   * so toggling this one field can show or hide several header views at once.
   */
  @NonNull
  public final Group deliveryLocationViews;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDeliverToLabel;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  /**
   * Private and called only from bind once all five lookups succeed.
   */
  private HeaderDeliveryAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnArea, @NonNull Group deliveryLocationViews,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvDeliverToLabel,
      @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnArea = btnArea;
    this.deliveryLocationViews = deliveryLocationViews;
    this.toolbar = toolbar;
    this.tvDeliverToLabel = tvDeliverToLabel;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDeliveryAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDeliveryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. Adding it to the parent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_header_delivery_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDeliveryAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnArea;
      MaterialButton btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      // The Group is found by id like an ordinary child, so it must carry this id in the layout.
      id = R.id.delivery_location_views;
      Group deliveryLocationViews = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocationViews == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_deliver_to_label;
      AppCompatTextView tvDeliverToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverToLabel == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed. A different root type
      // throws ClassCastException here.
      return new HeaderDeliveryAllBinding((ConstraintLayout) rootView, btnArea,
          deliveryLocationViews, toolbar, tvDeliverToLabel, tvToolbarTitle);
    }
    // id holds the value set just before the failing lookup, so for example a missing
    // tv_toolbar_title is reported after the other four were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
