/*
 * Holds typed references to the change-location screen's views: the app bar, toolbar, search view,
 * content container and a nested bottom-sheet binding. Both inflate overloads inflate the layout
 * and then hand the root to bind. Code that already has an inflated root calls bind directly. bind
 * either finds every required view under the root and builds the holder, or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityChangeLocationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLocation;

  @NonNull
  public final LocationBottomSheetBinding bottomSheetLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, and every field is then non-null and tied to the
   * one tree it was resolved from.
   */
  private ActivityChangeLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLocation, @NonNull LocationBottomSheetBinding bottomSheetLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout layoutContainer,
      @NonNull SearchView searchView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLocation = appBarLocation;
    this.bottomSheetLayout = bottomSheetLayout;
    this.coordinator = coordinator;
    this.layoutContainer = layoutContainer;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so the result is the layout's
    // own root rather than the parent. The parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_change_location, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appbar_location;
      AppBarLayout appBarLocation = ViewBindings.findChildViewById(rootView, id);
      if (appBarLocation == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      View bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }
      LocationBottomSheetBinding bottomSheetLayout1 = LocationBottomSheetBinding.bind(bottomSheetLayout);

      // The root is cast rather than looked up, so coordinator and rootView are the same object. A
      // root that is not a CoordinatorLayout fails here with a ClassCastException instead of the
      // missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChangeLocationBinding((CoordinatorLayout) rootView, appBarLocation,
          bottomSheetLayout1, coordinator, layoutContainer, searchView, toolbar);
    }
    // getResourceName turns the int id into a readable name of the form package:id/searchView.
    // Only the first view missing in check order is reported, and it is reported as a
    // NullPointerException rather than by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
