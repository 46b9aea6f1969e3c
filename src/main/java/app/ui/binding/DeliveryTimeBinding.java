/*
 * Wraps a delivery-time block that is already inflated. There is no inflate method, so the view
 * tree comes from the layout that includes the block. bind looks up the two radio buttons beneath
 * the root and fails with a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

/**
 * Typed handle for include_delivery_time, the delivery-time block that the checkout layout
 * includes: its "now" and "iftar" options.
 */
public final class DeliveryTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton iftar;

  @NonNull
  public final RadioButton now;

  private DeliveryTimeBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton iftar,
      @NonNull RadioButton now) {
    this.rootView = rootView;
    this.iftar = iftar;
    this.now = now;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryTimeBinding bind(@NonNull View rootView) {
    int id = R.id.iftar;
    // A view with this id that is not a RadioButton throws ClassCastException at this assignment
    // instead of leading to the error path.
    RadioButton iftar = ViewBindings.findChildViewById(rootView, id);
    if (iftar != null) {
      id = R.id.now;
      RadioButton now = ViewBindings.findChildViewById(rootView, id);
      if (now != null) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
        // lookups have succeeded.
        return new DeliveryTimeBinding((ConstraintLayout) rootView, iftar, now);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
