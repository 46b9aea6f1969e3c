/*
 * Binds one favorite-restaurant row: logo, name, cuisines, rating bar, review count, two feature
 * icons, a favorite button and a progress bar. inflate produces the row from its layout without
 * attaching it, attaches it only when asked, then calls bind. bind checks nine child ids in a
 * fixed order and throws naming the first missing one. contentLayout is not looked up: it is the
 * root view itself cast to ConstraintLayout, so contentLayout and rootView refer to the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class FavoriteRestaurantBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btnFav;

  /**
   * Same object as rootView under a second name; this binding has no separate content container.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView imgOnlineOrdering;

  public final ImageView imgOnlinePayment;

  public final ImageView imgRestaurantLogo;

  public final ProgressBar progressFav;

  public final RatingBar ratingBarRestaurant;

  public final TextView tvNumReviews;

  public final TextView tvRestaurantCuisines;

  public final TextView tvRestaurantName;

  private FavoriteRestaurantBinding(ConstraintLayout rootView, MaterialButton btnFav,
      ConstraintLayout contentLayout, ImageView imgOnlineOrdering, ImageView imgOnlinePayment,
      ImageView imgRestaurantLogo, ProgressBar progressFav, RatingBar ratingBarRestaurant,
      TextView tvNumReviews, TextView tvRestaurantCuisines, TextView tvRestaurantName) {
    this.rootView = rootView;
    this.btnFav = btnFav;
    this.contentLayout = contentLayout;
    this.imgOnlineOrdering = imgOnlineOrdering;
    this.imgOnlinePayment = imgOnlinePayment;
    this.imgRestaurantLogo = imgRestaurantLogo;
    this.progressFav = progressFav;
    this.ratingBarRestaurant = ratingBarRestaurant;
    this.tvNumReviews = tvNumReviews;
    this.tvRestaurantCuisines = tvRestaurantCuisines;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FavoriteRestaurantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FavoriteRestaurantBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; with attachToParent true the parent must not be null, since addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.row_favorite_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FavoriteRestaurantBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // First in the lookup order, so when it is one of several absent children it is the id
      // reported.
      id = R.id.btnFav;
      MaterialButton btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      // This cast runs after the btnFav check, so a root of the wrong type throws
      // ClassCastException only when btnFav exists; otherwise the missing-view error comes first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The ids mix naming styles, img_online_ordering beside imgOnlinePayment; each must match
      // the layout exactly or the lookup returns null and the row fails to bind.
      id = R.id.img_online_ordering;
      ImageView imgOnlineOrdering = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlineOrdering == null) {
        break missingId;
      }

      id = R.id.imgOnlinePayment;
      ImageView imgOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlinePayment == null) {
        break missingId;
      }

      id = R.id.imgRestaurantLogo;
      ImageView imgRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.progressFav;
      ProgressBar progressFav = ViewBindings.findChildViewById(rootView, id);
      if (progressFav == null) {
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

      id = R.id.tvRestaurantCuisines;
      TextView tvRestaurantCuisines = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantCuisines == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // rootView is cast again here; both casts are of the same object, so contentLayout ==
      // getRoot() holds.
      return new FavoriteRestaurantBinding((ConstraintLayout) rootView, btnFav, contentLayout,
          imgOnlineOrdering, imgOnlinePayment, imgRestaurantLogo, progressFav, ratingBarRestaurant,
          tvNumReviews, tvRestaurantCuisines, tvRestaurantName);
    }
    // Example message: "Missing required view with ID: com.prinelio.app:id/btnFav", in
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
