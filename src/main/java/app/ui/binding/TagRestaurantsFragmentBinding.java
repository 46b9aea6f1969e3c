/*
 * Inflates or wraps tag_restaurants_fragment, a CoordinatorLayout with an app bar, a toolbar, a
 * chip group, an Epoxy recycler view and two included layouts. bind looks up six ids in order and
 * throws a NullPointerException naming the first missing one. Two of the children are found as
 * plain Views and wrapped in nested bindings: ViewHeaderDeliveryAllV2Binding for the delivery
 * header and HorizontalLoaderBinding for the loader. Each nested bind runs as soon as its view is
 * found, before the later lookups here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

public final class TagRestaurantsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under the id group_dish_tags; the field name and the id differ, so search the layout by
   * that id when editing it.
   */
  @NonNull
  public final ChipGroup groupSoldeDor;

  /**
   * Exposed as deliveryHeader, although the view is located under includeHeaderDeliveryAllV2.
   */
  @NonNull
  public final ViewHeaderDeliveryAllV2Binding deliveryHeader;

  /**
   * A nested binding, not a ProgressBar: the view under progressBar is wrapped by
   * HorizontalLoaderBinding.bind.
   */
  @NonNull
  public final HorizontalLoaderBinding progressBar;

  @NonNull
  public final EpoxyRecyclerView rvRestaurants;

  @NonNull
  public final MaterialToolbar toolbar;

  private TagRestaurantsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ChipGroup groupSoldeDor,
      @NonNull ViewHeaderDeliveryAllV2Binding deliveryHeader,
      @NonNull HorizontalLoaderBinding progressBar, @NonNull EpoxyRecyclerView rvRestaurants,
      @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.appBar = appBar;
    this.groupSoldeDor = groupSoldeDor;
    this.deliveryHeader = deliveryHeader;
    this.progressBar = progressBar;
    this.rvRestaurants = rvRestaurants;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagRestaurantsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagRestaurantsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_restaurants_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagRestaurantsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, including the two included views, so the failure path names
    // whichever id first came back null.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.group_dish_tags;
      ChipGroup groupSoldeDor = ViewBindings.findChildViewById(rootView, id);
      if (groupSoldeDor == null) {
        break missingId;
      }

      id = R.id.includeHeaderDeliveryAllV2;
      View includeHeaderDeliveryAllV2 = ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderDeliveryAllV2 == null) {
        break missingId;
      }
      // The include is wrapped right away, so any exception from this nested bind surfaces before
      // progressBar and the rest are checked.
      ViewHeaderDeliveryAllV2Binding deliveryHeader = ViewHeaderDeliveryAllV2Binding.bind(includeHeaderDeliveryAllV2);

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The raw View is only null-checked here; its inner contents are checked by
      // HorizontalLoaderBinding.bind.
      HorizontalLoaderBinding progressBar_binding = HorizontalLoaderBinding.bind(progressBar);

      id = R.id.rv_restaurants;
      EpoxyRecyclerView rvRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (rvRestaurants == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other type throws ClassCastException after
      // all six lookups pass.
      return new TagRestaurantsFragmentBinding((CoordinatorLayout) rootView, appBar, groupSoldeDor,
          deliveryHeader, progressBar_binding, rvRestaurants, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
