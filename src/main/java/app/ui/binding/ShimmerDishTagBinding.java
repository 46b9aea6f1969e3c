/*
 * Wraps the shimmer_dish_tag_v4 layout, whose root is the ShimmerFrameLayout itself, so bind needs
 * no lookups and only checks for null and casts the given view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/** View binding for the dish tag shimmer. */
public final class ShimmerDishTagBinding implements ViewBinding {
  @NonNull private final ShimmerFrameLayout rootView;

  /**
   * Same object as rootView, taken from the single cast in bind.
   */
  @NonNull public final ShimmerFrameLayout shimmerLayout;

  private ShimmerDishTagBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerDishTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerDishTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A true attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.shimmer_dish_tag_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerDishTagBinding bind(@NonNull View rootView) {
    // Explicit null check that gives a named NullPointerException, since no lookup exists to fail
    // first. A root of any other type fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

    return new ShimmerDishTagBinding((ShimmerFrameLayout) rootView, shimmerLayout);
  }
}
