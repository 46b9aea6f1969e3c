/*
 * Wraps a shimmer search-result placeholder whose root is a ShimmerFrameLayout with no child views
 * bound, so bind only null-checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerSearchResultBinding implements ViewBinding {
  private final ShimmerFrameLayout rootView;

  /**
   * Same object as the root, exposed publicly because rootView is private.
   */
  public final ShimmerFrameLayout shimmerRoot;

  private ShimmerSearchResultBinding(ShimmerFrameLayout rootView,
      ShimmerFrameLayout shimmerRoot) {
    this.rootView = rootView;
    this.shimmerRoot = shimmerRoot;
  }

  @Override
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  public static ShimmerSearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShimmerSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShimmerSearchResultBinding bind(View rootView) {
    // With no child lookups, this null check is the only guard; a non-null root of another type
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout shimmerRoot = (ShimmerFrameLayout) rootView;

    return new ShimmerSearchResultBinding((ShimmerFrameLayout) rootView, shimmerRoot);
  }
}
