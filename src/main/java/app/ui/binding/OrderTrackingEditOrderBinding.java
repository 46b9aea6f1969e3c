/*
 * Holds the row whose whole layout is a single MaterialButton. There are no children to look up,
 * so bind only null-checks and casts the root.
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

public final class OrderTrackingEditOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private OrderTrackingEditOrderBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTrackingEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTrackingEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_order_tracking_edit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackingEditOrderBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the missing-view path, since no child lookups happen.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // button and rootView are the same object. A root that is not a MaterialButton fails with
    // ClassCastException.
    MaterialButton button = (MaterialButton) rootView;

    return new OrderTrackingEditOrderBinding((MaterialButton) rootView, button);
  }
}
