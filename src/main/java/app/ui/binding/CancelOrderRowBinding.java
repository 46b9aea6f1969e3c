/*
 * Gives typed access to the cancel button and its disabled-message text in the
 * row_order_tracking_cancel_order layout, whose root must be a LinearLayout. Inflation passes the
 * root to bind, which looks up both children in a fixed order and throws at once if either is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class CancelOrderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelOrder;

  @NonNull
  public final TextView tvCancelDisabledMessage;

  private CancelOrderRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelOrder, @NonNull TextView tvCancelDisabledMessage) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.tvCancelDisabledMessage = tvCancelDisabledMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOrderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelOrderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the row root itself; attaching is done by addView
    // only when requested.
    View root = inflater.inflate(R.layout.row_order_tracking_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOrderRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancelOrder;
      MaterialButton btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.tvCancelDisabledMessage;
      TextView tvCancelDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDisabledMessage == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new CancelOrderRowBinding((LinearLayout) rootView, btnCancelOrder,
          tvCancelDisabledMessage);
    }
    // id still holds the last id tried. For example, if btnCancelOrder is found but
    // tvCancelDisabledMessage is absent, the message carries a name ending in
    // id/tvCancelDisabledMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
