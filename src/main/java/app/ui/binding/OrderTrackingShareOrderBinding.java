/*
 * Binds a row layout whose root is itself the share MaterialButton, so no child lookup is needed.
 * bind checks for null, casts the root once, and stores it both as the root and as shareButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class OrderTrackingShareOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Same object as rootView; both come from the one view passed to bind.
   */
  @NonNull
  public final MaterialButton shareButton;

  private OrderTrackingShareOrderBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTrackingShareOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTrackingShareOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_order_tracking_share_order, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackingShareOrderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check gives a null argument a named
    // exception instead of a failure inside the cast or constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view type; there is no
    // missing-id path here.
    MaterialButton shareButton = (MaterialButton) rootView;

    return new OrderTrackingShareOrderBinding((MaterialButton) rootView, shareButton);
  }
}
