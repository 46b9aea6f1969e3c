/*
 * Binds R.layout.shimmer_auto_complete, whose root is its only bound view. bind looks nothing up
 * by id and stores the root, cast to ShimmerFrameLayout, in both rootView and shimmerFrame.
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

public final class ShimmerAutoCompleteBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Same object as getRoot, not a child view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  private ShimmerAutoCompleteBinding(@NonNull final ShimmerFrameLayout rootView,
      @NonNull final ShimmerFrameLayout shimmerFrame) {
    this.rootView = rootView;
    this.shimmerFrame = shimmerFrame;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerAutoCompleteBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerAutoCompleteBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches, so parent must be non-null when attachToParent is true for the
    // addView below.
    final View root = inflater.inflate(R.layout.shimmer_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerAutoCompleteBinding bind(@NonNull final View rootView) {
    // With no child lookups to fail, a null root is the only check. It throws a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ShimmerFrameLayout.
    final ShimmerFrameLayout shimmerFrame = (ShimmerFrameLayout) rootView;

    return new ShimmerAutoCompleteBinding((ShimmerFrameLayout) rootView, shimmerFrame);
  }
}
