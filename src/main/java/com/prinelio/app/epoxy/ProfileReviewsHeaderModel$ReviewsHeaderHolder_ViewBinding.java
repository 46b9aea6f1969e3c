/*
 * Binds a ReviewsHeaderHolder's review-count text and options button from the header view by id.
 * unbind clears both once and throws on any later call.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import binding.ViewFinder;

public class ProfileReviewsHeaderModel$ReviewsHeaderHolder_ViewBinding implements Unbinder {
  private ProfileReviewsHeaderModel.ReviewsHeaderHolder target;

  public ProfileReviewsHeaderModel$ReviewsHeaderHolder_ViewBinding(ProfileReviewsHeaderModel.ReviewsHeaderHolder target,
      View source) {
    this.target = target;

    target.tvNumReviews = ViewFinder.findViewAsType(source, R.id.tv_num_reviews, "field 'tvNumReviews'", TextView.class);
    target.btnOptions = ViewFinder.findViewAsType(source, R.id.btn_options, "field 'btnOptions'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ProfileReviewsHeaderModel.ReviewsHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the guard above reject repeat calls.
    this.target = null;

    target.tvNumReviews = null;
    target.btnOptions = null;
  }
}
