/*
 * Binds the all-restaurants screen layout to typed references. inflate builds the view tree from
 * all_restaurants_fragment and hands it to bind. bind looks up each required child by id and then
 * calls the private constructor. The root view also fills the swipeRefreshLayout field, and the
 * view under R.id.progressBar is wrapped in its own HorizontalLoaderBinding. A missing child stops
 * construction with a NullPointerException naming the first absent id, so a caller gets either a
 * fully populated binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class AllRestaurantsFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnArea;

  @NonNull
  public final Group deliveryLocationViews;

  /**
   * Holds a nested binding, not a view. Its root is the view found under R.id.progressBar.
   */
  @NonNull
  public final HorizontalLoaderBinding progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EpoxyRecyclerView rvRestaurants;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDeliverToLabel;

  private AllRestaurantsFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView btnArea, @NonNull Group deliveryLocationViews,
      @NonNull HorizontalLoaderBinding progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull EpoxyRecyclerView rvRestaurants, @NonNull TextView searchView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDeliverToLabel) {
    this.rootView = rootView;
    this.btnArea = btnArea;
    this.deliveryLocationViews = deliveryLocationViews;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvRestaurants = rvRestaurants;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvDeliverToLabel = tvDeliverToLabel;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllRestaurantsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllRestaurantsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent. It still returns the inflated root rather than the parent, so bind gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.all_restaurants_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllRestaurantsFragmentBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break out of the labelled block it still holds the
    // id that failed. Only the first missing view is ever reported.
    int id;
    missingId: {
      id = R.id.btnArea;
      TextView btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.delivery_location_views;
      Group deliveryLocationViews = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocationViews == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      HorizontalLoaderBinding binding_progressBar = HorizontalLoaderBinding.bind(progressBar);

      // The root itself is used here rather than searched for. This cast runs before the later
      // lookups, so a root of another type fails with ClassCastException even if later views are
      // also missing.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.rv_restaurants;
      EpoxyRecyclerView rvRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (rvRestaurants == null) {
        break missingId;
      }

      id = R.id.searchView;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_deliver_to_label;
      TextView tvDeliverToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverToLabel == null) {
        break missingId;
      }

      return new AllRestaurantsFragmentBinding((SwipeRefreshLayout) rootView, btnArea,
          deliveryLocationViews, binding_progressBar, swipeRefreshLayout, rvRestaurants,
          searchView, toolbar, tvDeliverToLabel);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // delivery_location_views yields a message ending in id/delivery_location_views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
