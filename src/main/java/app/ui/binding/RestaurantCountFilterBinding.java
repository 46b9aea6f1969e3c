/*
 * Binds a header layout with a title, a filter button and an included empty-state block. bind
 * checks three ids in order (filter button, title, then the empty-state view) and hands the last
 * one to EmptyRestaurantsBinding.bind, so noRestaurants exposes that block's own views. A missing
 * id throws a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class RestaurantCountFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final TextView title;

  /**
   * A nested binding rather than a view, built from the view found under view_no_restaurants.
   */
  @NonNull
  public final EmptyRestaurantsBinding noRestaurants;

  private RestaurantCountFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton filterButton, @NonNull TextView title,
      @NonNull EmptyRestaurantsBinding noRestaurants) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.title = title;
    this.noRestaurants = noRestaurants;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantCountFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantCountFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent can supply layout params; a true attachToParent
    // adds it afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_restaurant_count_with_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantCountFilterBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the exception below names exactly the lookup that failed.
    missingId: {
      id = R.id.btn_filter;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_no_restaurants;
      View viewNoRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (viewNoRestaurants == null) {
        break missingId;
      }
      // The nested bind runs only after both direct children are found, so a missing btn_filter or
      // tvTitle is reported before anything inside the empty-state block.
      EmptyRestaurantsBinding noRestaurants = EmptyRestaurantsBinding.bind(viewNoRestaurants);

      return new RestaurantCountFilterBinding((ConstraintLayout) rootView, filterButton, title,
          noRestaurants);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
