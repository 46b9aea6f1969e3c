/*
 * Gives typed access to the restaurant header placeholder: a ConstraintLayout root and a
 * ShimmerFrameLayout inside it. inflate builds the tree unattached and calls bind. bind needs only
 * one lookup, because the placeholder container is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prinelio.app.R;

public final class ViewRestaurantHeaderPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout placeholderContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ViewRestaurantHeaderPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout placeholderContainer, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.placeholderContainer = placeholderContainer;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRestaurantHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRestaurantHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_restaurant_header_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRestaurantHeaderPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // placeholderContainer is the root view itself, not a child, so it needs no lookup and can
      // never be missing, and it holds the same object as rootView. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the shimmer lookup.
      ConstraintLayout placeholderContainer = (ConstraintLayout) rootView;

      // This is the only lookup that can fail, so a missing-view error from this bind always names
      // shimmerLayout.
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new ViewRestaurantHeaderPlaceholderBinding((ConstraintLayout) rootView,
          placeholderContainer, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
