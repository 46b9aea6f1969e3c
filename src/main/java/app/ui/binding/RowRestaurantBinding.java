/*
 * Binds the row_restaurant layout to 21 typed view references under a FrameLayout root. inflate
 * builds the row and passes the root to bind, which resolves every view by ID in one fixed order.
 * The holder is built only if all of them are found. cardRestaurant is a ConstraintLayout found
 * below the root, so getRoot and cardRestaurant return different views. Deeply nested views, such
 * as the pager and the page indicator, are found the same way, because each child's findViewById
 * searches its whole subtree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelio.app.R;
import com.rd.PageIndicatorView;

/** View binding for the restaurant row. */
public final class RowRestaurantBinding implements ViewBinding {
  /**
   * Outer container. bind casts the given view to FrameLayout only after every lookup succeeds, so
   * a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull private final FrameLayout rootView;

  /**
   * Constraint helper rather than visible content. It is still required, and its absence aborts
   * binding like any other view.
   */
  @NonNull public final Barrier barrierOpenClosed;

  /**
   * Looked up by ID as a descendant of the FrameLayout root, so it is a separate object from
   * rootView.
   */
  @NonNull public final ConstraintLayout cardRestaurant;

  @NonNull public final ImageView imgOnlinePayment;

  @NonNull public final ImageView imgPromoFlag;

  @NonNull public final ImageView imgRestaurantLogo;

  /**
   * PageIndicatorView comes from an external library. The view with ID indicator must be of that
   * class, or the assignment in bind throws a ClassCastException.
   */
  @NonNull public final PageIndicatorView indicator;

  @NonNull public final RatingBar ratingBarRestaurant;

  @NonNull public final TextView tvChipClosedNow;

  @NonNull public final TextView tvChipOpenNow;

  @NonNull public final TextView tvClosedNow;

  @NonNull public final TextView tvDeliveryTime;

  @NonNull public final TextView tvItemName;

  @NonNull public final TextView tvItemPrice;

  @NonNull public final TextView tvNumReviews;

  @NonNull public final TextView tvOnlineOrdering;

  @NonNull public final TextView tvRestaurantAddress;

  @NonNull public final TextView tvRestaurantCuisines;

  @NonNull public final TextView tvRestaurantName;

  @NonNull public final TextView tvSponsored;

  /**
   * Plain View with no widget type assumed.
   */
  @NonNull public final View view2;

  /**
   * Pager for the restaurant's items. It shares the row with indicator, but this binding does not
   * connect the two.
   */
  @NonNull public final ViewPager2 viewpagerRestaurantItems;

  private RowRestaurantBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierOpenClosed, @NonNull ConstraintLayout cardRestaurant,
      @NonNull ImageView imgOnlinePayment, @NonNull ImageView imgPromoFlag,
      @NonNull ImageView imgRestaurantLogo, @NonNull PageIndicatorView indicator,
      @NonNull RatingBar ratingBarRestaurant, @NonNull TextView tvChipClosedNow,
      @NonNull TextView tvChipOpenNow, @NonNull TextView tvClosedNow,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvItemName, @NonNull TextView tvItemPrice,
      @NonNull TextView tvNumReviews, @NonNull TextView tvOnlineOrdering,
      @NonNull TextView tvRestaurantAddress, @NonNull TextView tvRestaurantCuisines,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvSponsored, @NonNull View view2,
      @NonNull ViewPager2 viewpagerRestaurantItems) {
    this.rootView = rootView;
    this.barrierOpenClosed = barrierOpenClosed;
    this.cardRestaurant = cardRestaurant;
    this.imgOnlinePayment = imgOnlinePayment;
    this.imgPromoFlag = imgPromoFlag;
    this.imgRestaurantLogo = imgRestaurantLogo;
    this.indicator = indicator;
    this.ratingBarRestaurant = ratingBarRestaurant;
    this.tvChipClosedNow = tvChipClosedNow;
    this.tvChipOpenNow = tvChipOpenNow;
    this.tvClosedNow = tvClosedNow;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvNumReviews = tvNumReviews;
    this.tvOnlineOrdering = tvOnlineOrdering;
    this.tvRestaurantAddress = tvRestaurantAddress;
    this.tvRestaurantCuisines = tvRestaurantCuisines;
    this.tvRestaurantName = tvRestaurantName;
    this.tvSponsored = tvSponsored;
    this.view2 = view2;
    this.viewpagerRestaurantItems = viewpagerRestaurantItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true the row is added to parent by hand,
    // which needs a non-null parent. Passing a parent with false gives the row layout params
    // suited to that parent without attaching it.
    View root = inflater.inflate(R.layout.row_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRestaurantBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup first writes its ID into id, so a break leaves id naming the
    // first missing view. For example, if only tv_sponsored is absent, the 18 lookups before it
    // succeed and id holds R.id.tv_sponsored. The thrown message then carries that ID's resource
    // name.
    missingId: {
      id = R.id.barrier_open_closed;
      Barrier barrierOpenClosed = ViewBindings.findChildViewById(rootView, id);
      if (barrierOpenClosed == null) {
        break missingId;
      }

      id = R.id.cardRestaurant;
      ConstraintLayout cardRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (cardRestaurant == null) {
        break missingId;
      }

      id = R.id.imgOnlinePayment;
      ImageView imgOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlinePayment == null) {
        break missingId;
      }

      // IDs mix snake_case and camelCase names. Each lookup must use the exact generated R.id
      // constant, which does not always match the field name's style.
      id = R.id.img_promo_flag;
      ImageView imgPromoFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgPromoFlag == null) {
        break missingId;
      }

      id = R.id.imgRestaurantLogo;
      ImageView imgRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ratingBarRestaurant;
      RatingBar ratingBarRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_chip_closed_now;
      TextView tvChipClosedNow = ViewBindings.findChildViewById(rootView, id);
      if (tvChipClosedNow == null) {
        break missingId;
      }

      id = R.id.tv_chip_open_now;
      TextView tvChipOpenNow = ViewBindings.findChildViewById(rootView, id);
      if (tvChipOpenNow == null) {
        break missingId;
      }

      id = R.id.tv_closed_now;
      TextView tvClosedNow = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedNow == null) {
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

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvNumReviews;
      TextView tvNumReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvNumReviews == null) {
        break missingId;
      }

      id = R.id.tvOnlineOrdering;
      TextView tvOnlineOrdering = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineOrdering == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_address;
      TextView tvRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantAddress == null) {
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

      id = R.id.tv_sponsored;
      TextView tvSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsored == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewpager_restaurant_items;
      ViewPager2 viewpagerRestaurantItems = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerRestaurantItems == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null, and the root is cast here. The
      // argument order must match the constructor's parameter order: many adjacent parameters
      // share the TextView type, so a swap would still compile and bind the wrong views.
      return new RowRestaurantBinding((FrameLayout) rootView, barrierOpenClosed, cardRestaurant,
          imgOnlinePayment, imgPromoFlag, imgRestaurantLogo, indicator, ratingBarRestaurant,
          tvChipClosedNow, tvChipOpenNow, tvClosedNow, tvDeliveryTime, tvItemName, tvItemPrice,
          tvNumReviews, tvOnlineOrdering, tvRestaurantAddress, tvRestaurantCuisines,
          tvRestaurantName, tvSponsored, view2, viewpagerRestaurantItems);
    }
    // Only reached by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
