package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Typed handle for include_delivery_time, the delivery-time block that the checkout layout
 * includes. Nothing in it is looked up, so it holds only its root.
 */
public final class DeliveryTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DeliveryTimeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryTimeBinding bind(@NonNull View rootView) {
    return new DeliveryTimeBinding((ConstraintLayout) rootView);
  }
}
