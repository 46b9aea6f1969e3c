/*
 * Binds the reviews header holder's add-review button, review count text and options button from
 * the source view by id, failing at once if any is absent or has the wrong type; unbind clears
 * those fields and may run only once.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantReviewsHeaderModel$ReviewsHeaderHolder_ViewBinding implements Unbinder {
  private RestaurantReviewsHeaderModel.ReviewsHeaderHolder target;

  public RestaurantReviewsHeaderModel$ReviewsHeaderHolder_ViewBinding(
      RestaurantReviewsHeaderModel.ReviewsHeaderHolder target, View source) {
    this.target = target;

    target.btnAddReview = Utils.findRequiredViewAsType(source, R.id.btn_add_review, "field 'btnAddReview'", Button.class);
    target.tvNumReviews = Utils.findRequiredViewAsType(source, R.id.tv_num_reviews, "field 'tvNumReviews'", TextView.class);
    target.btnOptions = Utils.findRequiredViewAsType(source, R.id.btn_options, "field 'btnOptions'", ImageButton.class);
    }

    @Override
    public void unbind() {
    RestaurantReviewsHeaderModel.ReviewsHeaderHolder target = this.target;
    // A repeated unbind throws here rather than clearing fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is dropped before the fields are cleared, so any later call sees the
    // binding as already gone.
    this.target = null;

    target.btnAddReview = null;
    target.tvNumReviews = null;
    target.btnOptions = null;
  }
}
