/*
 * Binds a compact restaurant row with a cover image, logo, name, rating bar and review count.
 * inflate inflates the row unattached and attaches it only on request, then calls bind. bind first
 * casts the root to ConstraintLayout to serve as contentLayout, then looks up five children in
 * order and throws naming the first missing one. contentLayout and rootView are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class RestaurantCompactBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself here, so it equals getRoot().
   */
  public final ConstraintLayout contentLayout;

  public final ImageView imgRestaurant;

  public final ImageView imgRestaurantLogo;

  public final RatingBar ratingBarRestaurant;

  public final TextView tvNumReviews;

  public final TextView tvRestaurantName;

  private RestaurantCompactBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      ImageView imgRestaurant, ImageView imgRestaurantLogo, RatingBar ratingBarRestaurant,
      TextView tvNumReviews, TextView tvRestaurantName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgRestaurant = imgRestaurant;
    this.imgRestaurantLogo = imgRestaurantLogo;
    this.ratingBarRestaurant = ratingBarRestaurant;
    this.tvNumReviews = tvNumReviews;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RestaurantCompactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RestaurantCompactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; the explicit addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_restaurant_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RestaurantCompactBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check; unlike the lookups it cannot break to
      // the error below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is first assigned here, and every break follows an assignment, so the message always
      // names the lookup that failed.
      id = R.id.img_restaurant;
      ImageView imgRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (imgRestaurant == null) {
        break missingId;
      }

      id = R.id.imgRestaurantLogo;
      ImageView imgRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.ratingBarRestaurant;
      RatingBar ratingBarRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarRestaurant == null) {
        break missingId;
      }

      id = R.id.tvNumReviews;
      TextView tvNumReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvNumReviews == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      return new RestaurantCompactBinding((ConstraintLayout) rootView, contentLayout,
          imgRestaurant, imgRestaurantLogo, ratingBarRestaurant, tvNumReviews, tvRestaurantName);
    }
    // The message carries the full resource name, for example
    // "...com.prinelio.app:id/img_restaurant".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
