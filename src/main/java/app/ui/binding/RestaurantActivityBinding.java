/*
 * Binds the activity_restaurant layout, whose root is a FrameLayout, to typed fields. Four of
 * these fields are bindings of included layouts rather than views. bind finds each child by id in
 * a fixed order. For each include, it finds the include's root view and passes it to that layout's
 * own binding class. A top-level child that is missing ends the lookups with a
 * NullPointerException naming its id. The object is built only after every lookup and nested bind
 * has returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RestaurantActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * Holds the binding of the included basket-entry layout, not a View; its views are reached
   * through this object's own fields.
   */
  @NonNull
  public final BasketEntryViewBinding includeBasketEntryView;

  @NonNull
  public final IncludeCollapsedRestaurantToolbarBinding includeCustomToolbarRestaurant;

  @NonNull
  public final RestaurantHeaderBinding includeViewRestaurantHeader;

  @NonNull
  public final ViewRestaurantHeaderPlaceholderBinding includeViewRestaurantHeaderPlaceholder;

  @NonNull
  public final TabLayout tablayoutRestaurant;

  @NonNull
  public final MaterialToolbar toolbarRestaurant;

  @NonNull
  public final ViewPager2 viewPagerRestaurant;

  /**
   * Private, so every instance comes from bind with all top-level children found and all four
   * nested bindings built.
   */
  private RestaurantActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout container,
      @NonNull BasketEntryViewBinding includeBasketEntryView,
      @NonNull IncludeCollapsedRestaurantToolbarBinding includeCustomToolbarRestaurant,
      @NonNull RestaurantHeaderBinding includeViewRestaurantHeader,
      @NonNull ViewRestaurantHeaderPlaceholderBinding includeViewRestaurantHeaderPlaceholder,
      @NonNull TabLayout tablayoutRestaurant, @NonNull MaterialToolbar toolbarRestaurant,
      @NonNull ViewPager2 viewPagerRestaurant) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.container = container;
    this.includeBasketEntryView = includeBasketEntryView;
    this.includeCustomToolbarRestaurant = includeCustomToolbarRestaurant;
    this.includeViewRestaurantHeader = includeViewRestaurantHeader;
    this.includeViewRestaurantHeaderPlaceholder = includeViewRestaurantHeaderPlaceholder;
    this.tablayoutRestaurant = tablayoutRestaurant;
    this.toolbarRestaurant = toolbarRestaurant;
    this.viewPagerRestaurant = viewPagerRestaurant;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind; a non-null parent still
    // supplies its layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding every id below, including the four include ids.
   * Resolving the views inside each include is left to that layout's binding class.
   */
  @NonNull
  public static RestaurantActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // An include is found by the id set on the include, and only as a plain View. Its own
      // children are resolved by the nested bind call that follows.
      id = R.id.includeBasketEntryView;
      View includeBasketEntryView = ViewBindings.findChildViewById(rootView, id);
      if (includeBasketEntryView == null) {
        break missingId;
      }
      // The nested bind runs before the next top-level lookup, so any error it raises for its own
      // children comes from BasketEntryViewBinding rather than from the message at the end of this
      // method.
      BasketEntryViewBinding binding_includeBasketEntryView = BasketEntryViewBinding.bind(includeBasketEntryView);

      id = R.id.includeCustomToolbarRestaurant;
      View includeCustomToolbarRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (includeCustomToolbarRestaurant == null) {
        break missingId;
      }
      // The collapsed toolbar layout is resolved by its own binding class in the same way, after
      // the include root is found.
      IncludeCollapsedRestaurantToolbarBinding binding_includeCustomToolbarRestaurant = IncludeCollapsedRestaurantToolbarBinding.bind(includeCustomToolbarRestaurant);

      id = R.id.includeViewRestaurantHeader;
      View includeViewRestaurantHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeViewRestaurantHeader == null) {
        break missingId;
      }
      // The real header and its placeholder below are both required, so the layout must contain
      // both includes at the same time.
      RestaurantHeaderBinding binding_includeViewRestaurantHeader = RestaurantHeaderBinding.bind(includeViewRestaurantHeader);

      id = R.id.includeViewRestaurantHeaderPlaceholder;
      View includeViewRestaurantHeaderPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (includeViewRestaurantHeaderPlaceholder == null) {
        break missingId;
      }
      // This is the last nested binding built; the lookups after it are plain views again.
      ViewRestaurantHeaderPlaceholderBinding binding_includeViewRestaurantHeaderPlaceholder = ViewRestaurantHeaderPlaceholderBinding.bind(includeViewRestaurantHeaderPlaceholder);

      id = R.id.tablayoutRestaurant;
      TabLayout tablayoutRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutRestaurant == null) {
        break missingId;
      }

      id = R.id.toolbarRestaurant;
      MaterialToolbar toolbarRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRestaurant == null) {
        break missingId;
      }

      id = R.id.viewPagerRestaurant;
      ViewPager2 viewPagerRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRestaurant == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup and nested bind has returned, so a
      // root of another type fails here with ClassCastException.
      return new RestaurantActivityBinding((FrameLayout) rootView, appBarLayout,
          collapsingToolbarLayout, container, binding_includeBasketEntryView,
          binding_includeCustomToolbarRestaurant, binding_includeViewRestaurantHeader,
          binding_includeViewRestaurantHeaderPlaceholder, tablayoutRestaurant, toolbarRestaurant,
          viewPagerRestaurant);
    }
    // id still holds the last id assigned before the break, which is the top-level id whose lookup
    // returned null, and this converts it to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
