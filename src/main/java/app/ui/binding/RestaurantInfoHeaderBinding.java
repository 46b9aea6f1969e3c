/*
 * Binds the restaurant_info_header_model layout to typed fields for the header's favourite button,
 * status dot, logo and its dimming overlay, closed label and time, and the name, branch, address,
 * categories and rating texts. The layout resource name differs from the class name. inflate
 * creates the tree and calls bind; bind searches for the twelve children in a fixed order and
 * either returns a complete holder or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.views.RestaurantStatusDotView;
import com.google.android.material.button.MaterialButton;

public final class RestaurantInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFavRestaurant;

  /**
   * Typed as the app's own view class; findChildViewById returns a generic type, so a view with
   * this ID but of another class fails with ClassCastException when assigned in bind, not with the
   * missing-ID exception.
   */
  @NonNull
  public final RestaurantStatusDotView dvRestaurantStatus;

  @NonNull
  public final ImageView ivRestaurantLogo;

  @NonNull
  public final LinearLayout logoDimmedOverlay;

  @NonNull
  public final TextView tvClosedLabel;

  @NonNull
  public final TextView tvClosedTime;

  @NonNull
  public final TextView tvRestaurantAddress;

  @NonNull
  public final TextView tvRestaurantBranch;

  @NonNull
  public final TextView tvRestaurantCategories;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvRestaurantRating;

  @NonNull
  public final TextView tvRestaurantRatingNumber;

  /**
   * Eight of the parameters are TextViews, so swapped arguments would still compile; bind must
   * pass them in exactly this order.
   */
  private RestaurantInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFavRestaurant, @NonNull RestaurantStatusDotView dvRestaurantStatus,
      @NonNull ImageView ivRestaurantLogo, @NonNull LinearLayout logoDimmedOverlay,
      @NonNull TextView tvClosedLabel, @NonNull TextView tvClosedTime,
      @NonNull TextView tvRestaurantAddress, @NonNull TextView tvRestaurantBranch,
      @NonNull TextView tvRestaurantCategories, @NonNull TextView tvRestaurantName,
      @NonNull TextView tvRestaurantRating, @NonNull TextView tvRestaurantRatingNumber) {
    this.rootView = rootView;
    this.btnFavRestaurant = btnFavRestaurant;
    this.dvRestaurantStatus = dvRestaurantStatus;
    this.ivRestaurantLogo = ivRestaurantLogo;
    this.logoDimmedOverlay = logoDimmedOverlay;
    this.tvClosedLabel = tvClosedLabel;
    this.tvClosedTime = tvClosedTime;
    this.tvRestaurantAddress = tvRestaurantAddress;
    this.tvRestaurantBranch = tvRestaurantBranch;
    this.tvRestaurantCategories = tvRestaurantCategories;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantRating = tvRestaurantRating;
    this.tvRestaurantRatingNumber = tvRestaurantRatingNumber;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates restaurant_info_header_model, not a layout named after this class; attachToRoot is
    // false so root is the header's own root, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.restaurant_info_header_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantInfoHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID under search; each failed check breaks out with it still set, and the lines
    // after the block turn it into the message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the earliest in this order is
      // the one reported.
      id = R.id.btnFavRestaurant;
      MaterialButton btnFavRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (btnFavRestaurant == null) {
        break missingId;
      }

      id = R.id.dvRestaurantStatus;
      RestaurantStatusDotView dvRestaurantStatus = ViewBindings.findChildViewById(rootView, id);
      if (dvRestaurantStatus == null) {
        break missingId;
      }

      id = R.id.ivRestaurantLogo;
      ImageView ivRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.logoDimmedOverlay;
      LinearLayout logoDimmedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (logoDimmedOverlay == null) {
        break missingId;
      }

      id = R.id.tvClosedLabel;
      TextView tvClosedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedLabel == null) {
        break missingId;
      }

      id = R.id.tvClosedTime;
      TextView tvClosedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedTime == null) {
        break missingId;
      }

      id = R.id.tvRestaurantAddress;
      TextView tvRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.tvRestaurantBranch;
      TextView tvRestaurantBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantBranch == null) {
        break missingId;
      }

      id = R.id.tvRestaurantCategories;
      TextView tvRestaurantCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantCategories == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tvRestaurantRating;
      TextView tvRestaurantRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantRating == null) {
        break missingId;
      }

      id = R.id.tvRestaurantRatingNumber;
      TextView tvRestaurantRatingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantRatingNumber == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all twelve
      // lookups have passed.
      return new RestaurantInfoHeaderBinding((ConstraintLayout) rootView, btnFavRestaurant,
          dvRestaurantStatus, ivRestaurantLogo, logoDimmedOverlay, tvClosedLabel, tvClosedTime,
          tvRestaurantAddress, tvRestaurantBranch, tvRestaurantCategories, tvRestaurantName,
          tvRestaurantRating, tvRestaurantRatingNumber);
    }
    // Worked case: everything up to tvRestaurantName is found but tvRestaurantRating is not, so id
    // is R.id.tvRestaurantRating and the rating number view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
