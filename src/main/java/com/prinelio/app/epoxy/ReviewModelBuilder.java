/*
 * Declares chained setters for a review row: the review, its author, the reply and expanded flags,
 * a style, and click listeners that receive a RestaurantReviewModel with its ViewBindingHolder.
 * Each setter returns the builder so calls can chain.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;
import com.prinelio.app.models.Review;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;

import app.holder.ViewBindingHolder;

public interface ReviewModelBuilder {
    ReviewModelBuilder onEditClickListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> onClick);

    ReviewModelBuilder style(ReviewEpoxyModel.ReviewActionListener style);

    ReviewModelBuilder hasReply(boolean hasReply);

    ReviewModelBuilder expanded(boolean expanded);

    ReviewModelBuilder user(UserPublicProfile userRef);

    ReviewModelBuilder onLikeClickListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> onClick);

    ReviewModelBuilder onDeleteListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> onClick);

    ReviewModelBuilder onReportListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> onClick);

    ReviewModelBuilder id(CharSequence id);

    ReviewModelBuilder review(Review review);

    /**
     * Takes a plain view listener, unlike the other click setters, so it receives no model or
     * holder.
     */
    ReviewModelBuilder onMenuClickListener(View.OnClickListener menuListener);
}
