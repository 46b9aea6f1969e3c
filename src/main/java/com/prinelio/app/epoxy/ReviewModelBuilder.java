package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;
import com.prinelio.app.models.Review;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;

import app.holder.ViewBindingHolder;

/**
 * Chainable setters for RestaurantReviewModel; each returns the builder. setStyle takes a
 * ReviewActionListener.
 */
public interface ReviewModelBuilder {
    ReviewModelBuilder setOnEditClickListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> onClick);

    ReviewModelBuilder setStyle(ReviewEpoxyModel.ReviewActionListener style);

    ReviewModelBuilder setHasReply(boolean hasReply);

    ReviewModelBuilder setExpanded(boolean expanded);

    ReviewModelBuilder setUser(UserPublicProfile userRef);

    ReviewModelBuilder setOnLikeClickListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> onClick);

    ReviewModelBuilder setOnDeleteListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> onClick);

    ReviewModelBuilder setOnReportListener(OnModelClickListener<RestaurantReviewModel, ViewBindingHolder> onClick);

    ReviewModelBuilder setId(CharSequence id);

    ReviewModelBuilder setReview(Review review);

    ReviewModelBuilder setOnMenuClickListener(View.OnClickListener menuListener);
}
