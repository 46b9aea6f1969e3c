/*
 * Binds a layout whose root is the FlexboxLayout itself and looks up no children, so the binding
 * only exposes that root, both as getRoot and as chipLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;
import com.google.android.flexbox.FlexboxLayout;

public final class RestaurantInfoChipBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout chipLayout;

  private RestaurantInfoChipBinding(@NonNull final FlexboxLayout rootView,
      @NonNull final FlexboxLayout chipLayout) {
    this.rootView = rootView;
    this.chipLayout = chipLayout;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantInfoChipBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantInfoChipBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the root is added to it by hand
    // after inflation.
    final View root = inflater.inflate(R.layout.restaurant_info_chip_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantInfoChipBinding bind(@NonNull final View rootView) {
    // There is no child id to report, so a null root gets a plain NullPointerException naming the
    // parameter; a root of another type fails the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RestaurantInfoChipBinding((FlexboxLayout) rootView, (FlexboxLayout) rootView);
  }
}
