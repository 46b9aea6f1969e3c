/*
 * Binds one restaurant review card: user photo, name and follow button, restaurant name, date,
 * rating bar, card header and description, the review text, a view-more text, three review images
 * inside a nested constraint layout, two guidelines, and helpful and report buttons. bind finds
 * eighteen children in a fixed order, then casts the root to MaterialCardView; the first missing
 * id aborts with a NullPointerException naming it. inflate builds the tree from
 * row_restaurant_review and always ends in bind, so a returned object has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.SeeMoreTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class RestaurantReviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as ImageButton, while PhotoActionsBinding reads the same btnFollow id as a
   * MaterialButton. Each layout must use the type its own binding expects, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnFollow;

  @NonNull
  public final MaterialButton btnHelpful;

  @NonNull
  public final MaterialButton btnReport;

  /**
   * Guidelines are looked up and exposed like any other child, so both must be present in the
   * layout even though they draw nothing.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView imgReview1;

  @NonNull
  public final ImageView imgReview2;

  @NonNull
  public final ImageView imgReview3;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final ConstraintLayout layoutImages;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvCardDesc;

  @NonNull
  public final TextView tvCardHeader;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRestaurantName;

  /**
   * A SeeMoreTextView from the app's custom views, so the tvReview id must sit on that class in
   * the layout.
   */
  @NonNull
  public final SeeMoreTextView tvReview;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Nineteen parameters: the root plus eighteen children. Several share a type, such as the six
   * TextViews and four ImageViews, so the argument order in bind must match this list exactly.
   */
  private RestaurantReviewBinding(@NonNull final MaterialCardView rootView,
      @NonNull final ImageButton btnFollow, @NonNull final MaterialButton btnHelpful,
      @NonNull final MaterialButton btnReport, @NonNull final Guideline guidelineHorizontal,
      @NonNull final Guideline guidelineVertical, @NonNull final ImageView imgReview1,
      @NonNull final ImageView imgReview2, @NonNull final ImageView imgReview3,
      @NonNull final ImageView imgUserPhoto, @NonNull final ConstraintLayout layoutImages,
      @NonNull final RatingBar ratingBar, @NonNull final TextView tvCardDesc,
      @NonNull final TextView tvCardHeader, @NonNull final TextView tvDate,
      @NonNull final TextView tvRestaurantName, @NonNull final SeeMoreTextView tvReview,
      @NonNull final TextView tvUserName, @NonNull final TextView tvViewMore) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnHelpful = btnHelpful;
    this.btnReport = btnReport;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.imgReview1 = imgReview1;
    this.imgReview2 = imgReview2;
    this.imgReview3 = imgReview3;
    this.imgUserPhoto = imgUserPhoto;
    this.layoutImages = layoutImages;
    this.ratingBar = ratingBar;
    this.tvCardDesc = tvCardDesc;
    this.tvCardHeader = tvCardHeader;
    this.tvDate = tvDate;
    this.tvRestaurantName = tvRestaurantName;
    this.tvReview = tvReview;
    this.tvUserName = tvUserName;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantReviewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantReviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching; a true attachToParent needs a non-null parent, because the root
    // is added to it by hand.
    final View root = inflater.inflate(R.layout.row_restaurant_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantReviewBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The lookup order follows the constructor, buttons first and tv_view_more last, and it
    // decides which id is reported. With btn_helpful and ratingBarReview both absent, the break
    // happens at btn_helpful.
    missingId: {
      id = R.id.btnFollow;
      ImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_helpful;
      MaterialButton btnHelpful = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpful == null) {
        break missingId;
      }

      id = R.id.btn_report;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      // Each of the three review images is required; a layout with fewer than three img_review
      // views cannot be bound.
      id = R.id.img_review_1;
      ImageView imgReview1 = ViewBindings.findChildViewById(rootView, id);
      if (imgReview1 == null) {
        break missingId;
      }

      id = R.id.img_review_2;
      ImageView imgReview2 = ViewBindings.findChildViewById(rootView, id);
      if (imgReview2 == null) {
        break missingId;
      }

      id = R.id.img_review_3;
      ImageView imgReview3 = ViewBindings.findChildViewById(rootView, id);
      if (imgReview3 == null) {
        break missingId;
      }

      id = R.id.imgUserPhoto;
      ImageView imgUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPhoto == null) {
        break missingId;
      }

      // layout_images is a ConstraintLayout child separate from the root, so the card must contain
      // a nested constraint group.
      id = R.id.layout_images;
      ConstraintLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      // The ratingBar field is filled from ratingBarReview, and other fields mix snake-case and
      // camel-case ids, as in tv_card_desc beside tvCardHeader.
      id = R.id.ratingBarReview;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_card_desc;
      TextView tvCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDesc == null) {
        break missingId;
      }

      id = R.id.tvCardHeader;
      TextView tvCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHeader == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tvReview;
      SeeMoreTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The MaterialCardView cast is applied only after all eighteen lookups succeed, so a wrong
      // root type shows up as ClassCastException at the very end.
      return new RestaurantReviewBinding((MaterialCardView) rootView, btnFollow, btnHelpful,
          btnReport, guidelineHorizontal, guidelineVertical, imgReview1, imgReview2, imgReview3,
          imgUserPhoto, layoutImages, ratingBar, tvCardDesc, tvCardHeader, tvDate, tvRestaurantName,
          tvReview, tvUserName, tvViewMore);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
