/*
 * Binds row_ranked_restaurant_model to typed fields for one restaurant row. The fields cover the
 * logo and menu-item images, a star icon, name, cuisine, rate, status, delivery time, open time,
 * price, old price, business label and promo texts. There is also a nested clHybrid layout, two
 * Groups and a closed-state scrim view. inflate creates the tree, and bind looks up the nineteen
 * children in a fixed order and fails on the first one absent. The root is exposed twice, as
 * getRoot() and as rootView_, both the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.PromoTextView;

public final class RankedRestaurantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clHybrid is a nested ConstraintLayout found by ID. The views listed below it are still
   * searched from the outer root, so they are found whether or not they sit inside clHybrid.
   */
  @NonNull
  public final ConstraintLayout clHybrid;

  /**
   * This is the root cast directly, with no lookup; it is identical to the private rootView
   * returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView imgMenuItem;

  @NonNull
  public final ImageView imgRestaurantLogo;

  @NonNull
  public final AppCompatImageView imgStar;

  /**
   * rateViews and statusViews are ConstraintLayout Groups. Setting either one's visibility applies
   * to every view that group references, so the rating and status views can each be toggled as a
   * unit.
   */
  @NonNull
  public final Group rateViews;

  @NonNull
  public final Group statusViews;

  @NonNull
  public final TextView tvBusinessLabel;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvPrice;

  /**
   * This is typed as the app's PromoTextView. Any behavior beyond TextView comes from that class,
   * not from this binding.
   */
  @NonNull
  public final PromoTextView tvPromo;

  @NonNull
  public final TextView tvRestaurantCuisines;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvRestaurantRate;

  @NonNull
  public final TextView tvRestaurantStatus;

  /**
   * This is a plain View with no narrower type, so only View methods such as visibility or alpha
   * are available through this field.
   */
  @NonNull
  public final View viewClosedScrim;

  private RankedRestaurantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHybrid, @NonNull ConstraintLayout rootView_,
      @NonNull ImageView imgMenuItem, @NonNull ImageView imgRestaurantLogo,
      @NonNull AppCompatImageView imgStar, @NonNull Group rateViews, @NonNull Group statusViews,
      @NonNull TextView tvBusinessLabel, @NonNull TextView tvDeliveryTime,
      @NonNull TextView tvItemName, @NonNull TextView tvOldPrice, @NonNull TextView tvOpenTime,
      @NonNull TextView tvPrice, @NonNull PromoTextView tvPromo,
      @NonNull TextView tvRestaurantCuisines, @NonNull TextView tvRestaurantName,
      @NonNull TextView tvRestaurantRate, @NonNull TextView tvRestaurantStatus,
      @NonNull View viewClosedScrim) {
    this.rootView = rootView;
    this.clHybrid = clHybrid;
    this.rootView_ = rootView_;
    this.imgMenuItem = imgMenuItem;
    this.imgRestaurantLogo = imgRestaurantLogo;
    this.imgStar = imgStar;
    this.rateViews = rateViews;
    this.statusViews = statusViews;
    this.tvBusinessLabel = tvBusinessLabel;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvItemName = tvItemName;
    this.tvOldPrice = tvOldPrice;
    this.tvOpenTime = tvOpenTime;
    this.tvPrice = tvPrice;
    this.tvPromo = tvPromo;
    this.tvRestaurantCuisines = tvRestaurantCuisines;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantRate = tvRestaurantRate;
    this.tvRestaurantStatus = tvRestaurantStatus;
    this.viewClosedScrim = viewClosedScrim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankedRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankedRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but with parent keeps parent layout parameters. The
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_ranked_restaurant_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankedRestaurantBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.clHybrid;
      ConstraintLayout clHybrid = ViewBindings.findChildViewById(rootView, id);
      if (clHybrid == null) {
        break missingId;
      }

      // The cast runs only after clHybrid was found. A missing clHybrid is therefore reported as a
      // missing ID, while a non-ConstraintLayout root fails here with ClassCastException before
      // the later children are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.imgMenuItem;
      ImageView imgMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuItem == null) {
        break missingId;
      }

      id = R.id.imgRestaurantLogo;
      ImageView imgRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.imgStar;
      AppCompatImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.rateViews;
      Group rateViews = ViewBindings.findChildViewById(rootView, id);
      if (rateViews == null) {
        break missingId;
      }

      id = R.id.statusViews;
      Group statusViews = ViewBindings.findChildViewById(rootView, id);
      if (statusViews == null) {
        break missingId;
      }

      id = R.id.tvBusinessLabel;
      TextView tvBusinessLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessLabel == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTime;
      TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      // If this lookup fails, id is R.id.tvOldPrice at the break. The eight earlier lookups
      // already succeeded, and the message ends with the resource name for tvOldPrice.
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenTime;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      PromoTextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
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

      id = R.id.tvRestaurantRate;
      TextView tvRestaurantRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantRate == null) {
        break missingId;
      }

      id = R.id.tvRestaurantStatus;
      TextView tvRestaurantStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantStatus == null) {
        break missingId;
      }

      id = R.id.viewClosedScrim;
      View viewClosedScrim = ViewBindings.findChildViewById(rootView, id);
      if (viewClosedScrim == null) {
        break missingId;
      }

      // The first argument casts the root again for the private field. It is the same object as
      // rootView_, which was cast earlier.
      return new RankedRestaurantBinding((ConstraintLayout) rootView, clHybrid, rootView_,
          imgMenuItem, imgRestaurantLogo, imgStar, rateViews, statusViews, tvBusinessLabel,
          tvDeliveryTime, tvItemName, tvOldPrice, tvOpenTime, tvPrice, tvPromo,
          tvRestaurantCuisines, tvRestaurantName, tvRestaurantRate, tvRestaurantStatus,
          viewClosedScrim);
    }
    // getResourceName resolves the ID saved before the failing lookup, so the message names
    // exactly one missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
