/*
 * Binds the two text views tvETA and tvETAValue of R.layout.row_order_tracking_estimated_arrival
 * under a ConstraintLayout root. inflate builds the tree and delegates to bind, which returns a
 * holder only when both views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class RowOrderTrackingEstimatedArrivalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvETA;

  @NonNull
  public final TextView tvETAValue;

  private RowOrderTrackingEstimatedArrivalBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvETA, @NonNull TextView tvETAValue) {
    this.root = root;
    this.tvETA = tvETA;
    this.tvETAValue = tvETAValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowOrderTrackingEstimatedArrivalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderTrackingEstimatedArrivalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is false. Attaching is done by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_order_tracking_estimated_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderTrackingEstimatedArrivalBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tvETA;
      TextView tvETA = ViewBindings.findChildViewById(rootView, id);
      if (tvETA == null) {
        break missingId;
      }

      id = R.id.tvETAValue;
      TextView tvETAValue = ViewBindings.findChildViewById(rootView, id);
      if (tvETAValue == null) {
        break missingId;
      }

      // Requires the layout's top-level element to be a ConstraintLayout, otherwise this cast
      // throws ClassCastException.
      return new RowOrderTrackingEstimatedArrivalBinding((ConstraintLayout) rootView, tvETA,
          tvETAValue);
    }
    // If tvETA is found but tvETAValue is not, id was last set to R.id.tvETAValue and the message
    // carries that name. If tvETA is missing, tvETAValue is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
