/*
 * Wires a review list item's holder to its layout. The constructor looks up each child view by id
 * in the given source view, casts it to the expected widget type and stores it on the holder's
 * fields. It then loads a spacing size, two follow-state drawables and a string from the source's
 * context. The holder's view fields are usable only after construction. unbind clears those fields
 * and the stored target so the views are no longer held, and it may run only once.
 */
package com.prinelio.app.epoxy;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.SeeMoreTextView;
import com.google.android.material.button.MaterialButton;

public class RestaurantReviewModel$RestaurantReviewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private RestaurantReviewModel.RestaurantReviewHolder target;

  public RestaurantReviewModel$RestaurantReviewHolder_ViewBinding(
      RestaurantReviewModel.RestaurantReviewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, and the quoted
    // field name appears in the error, so a layout missing any of these ids breaks here rather
    // than at first use.
    target.imgUserPhoto = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'imgUserPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", ImageButton.class);
    target.ratingBarReview = Utils.findRequiredViewAsType(source, R.id.rating_bar_review, "field 'ratingBarReview'", RatingBar.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", SeeMoreTextView.class);
    target.btnHelpful = Utils.findRequiredViewAsType(source, R.id.btn_helpful, "field 'btnHelpful'", MaterialButton.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
    target.imgReview1 = Utils.findRequiredViewAsType(source, R.id.img_review_1, "field 'imgReview1'", ImageView.class);
    target.imgReview2 = Utils.findRequiredViewAsType(source, R.id.img_review_2, "field 'imgReview2'", ImageView.class);
    target.imgReview3 = Utils.findRequiredViewAsType(source, R.id.img_review_3, "field 'imgReview3'", ImageView.class);
    target.guidelineVertical = Utils.findRequiredViewAsType(source, R.id.guideline_vertical, "field 'guidelineVertical'", Guideline.class);
    target.guidelineHorizontal = Utils.findRequiredViewAsType(source, R.id.guideline_horizontal, "field 'guidelineHorizontal'", Guideline.class);
    target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", ConstraintLayout.class);
    target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tvViewMore'", TextView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_desc, "field 'tvCardDesc'", TextView.class);
    target.tvCardHeader = Utils.findRequiredViewAsType(source, R.id.tv_card_header, "field 'tvCardHeader'", TextView.class);

    // The resources come from the source view's context, so the size, drawables and string follow
    // that context's configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding, and keeps any nonzero value at one pixel or more.
    target.spacing = res.getDimensionPixelSize(R.dimen.spacing_quarter);
    target.followIcon = ContextCompat.getDrawable(context, R.drawable.follow_grey_vd);
    target.unfollowIcon = ContextCompat.getDrawable(context, R.drawable.unfollow_accent_vd);
    target.atSymbol = res.getString(R.string.at_symbol);
    }

    @Override
    public void unbind() {
    RestaurantReviewModel.RestaurantReviewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the view fields are cleared; spacing, both icons and atSymbol keep their values on the
    // holder.
    target.imgUserPhoto = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.btnFollow = null;
    target.ratingBarReview = null;
    target.tvReview = null;
    target.btnHelpful = null;
    target.btnReport = null;
    target.imgReview1 = null;
    target.imgReview2 = null;
    target.imgReview3 = null;
    target.guidelineVertical = null;
    target.guidelineHorizontal = null;
    target.layoutImages = null;
    target.tvViewMore = null;
    target.tvRestaurantName = null;
    target.tvCardDesc = null;
    target.tvCardHeader = null;
  }
}
