/*
 * Builds a restaurant reviews list from a ReviewsState. It shows either an empty view once loading
 * has finished with no reviews, or an optional header, one model per review and a trailing spinner
 * while loading. Reviews pile up in the state through addReviews until clearReviews, and every row
 * action is forwarded to the ReviewsListener.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.TypedEpoxyController;
import com.prinelio.app.models.Review;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;

import java.util.ArrayList;
import java.util.List;

public class RestaurantReviewsController extends TypedEpoxyController<RestaurantReviewsController.ReviewsState> {

    private boolean mShowHeader = true;
    private boolean mShowCardDesc;

    /**
     * Both are used in buildModels without a null check.
     */
    ProgressBarModel progressBar;
    EmptyViewModel emptyView;

    protected final ReviewsListener mListener;

    private final boolean mShowRestaurant;

    /**
     * The header is shown by default, and card descriptions are off.
     */
    public RestaurantReviewsController(ReviewsListener listener, boolean showRestaurant) {
        mListener = listener;
        mShowRestaurant = showRestaurant;
        setFilterDuplicates(true);
    }

    public RestaurantReviewsController(ReviewsListener listener, boolean showRestaurant, boolean showHeader, boolean showCardDesc) {
        this(listener, showRestaurant);
        mShowHeader = showHeader;
        this.mShowCardDesc = showCardDesc;
    }

    /**
     * The empty view needs a finished load with none running. Before the first load, an empty list
     * shows only the header and, while loading, the spinner.
     */
    private boolean shouldShowEmptyView(ReviewsState data) {
        return data.loaded && !data.loading && data.reviews.size() == 0;
    }

    /**
     * The header id is the fixed "HEADER", so with duplicate filtering at most one header is kept
     * per build.
     */
    protected void addHeader(ReviewsState data) {
        new RestaurantReviewsHeaderModel().withId("HEADER")
                .numOfReviews(data.headerTitleRes)
                .optionsListener(v -> mListener.onWriteReviewClicked(v))
                .addReviewListener(v -> mListener.onRateRestaurant())
                .addTo(this);
    }

    @Override
    protected void buildModels(ReviewsState data) {

        if (shouldShowEmptyView(data)) {
            emptyView
                    .setIconRes(data.emptyImageRes)
                    .setTextRes(data.emptyMessageRes)
                    .addTo(this);
        } else {
            if (mShowHeader) {
                addHeader(data);
            }

            // Review uuids are the model ids, so with duplicate filtering a repeated uuid keeps
            // only the first review.
            for (Review review : data.reviews) {
                // The delete and report callbacks subtract one when the header is shown, turning
                // the adapter position into a review index: with the header, a review at position
                // 3 reports 2.
                new RestaurantReviewModel()
                        .id(review.getUuid())
                        .review(review)
                        .hasReply(mShowCardDesc)
                        .onLikeClickListener((model, parentView, clickedView, position) -> mListener.onUserClicked(model.review.getRef().getUser()))
                        .expanded(mShowRestaurant)
                        .onReportListener((model, parentView, clickedView, position) ->
                                mListener.onReviewEdited(model.getReview(), position - (mShowHeader ? 1 : 0))
                        )
                        .onDeleteListener((model, parentView, clickedView, position) ->
                                mListener.onReviewDeleted(model.getReview(), position - (mShowHeader ? 1 : 0))
                        )
                        .followClickListener((model, parentView, clickedView, position) -> mListener.onReviewHelpful(model.getReview()))
                        .style((review1, position) -> mListener.onReviewClicked(review, position))
                        .onEditClickListener((model, parentView, clickedView, position) -> mListener.onReviewReported(review))
                        .addTo(this);
            }

            // The spinner comes last, below the reviews, and only while loading.
            progressBar.addIf(data.loading, this);
        }

    }

    /**
     * Mutable state kept across builds; reviews is final, so it is emptied with clearReviews
     * rather than replaced.
     */
    public static class ReviewsState {

        final List<Review> reviews = new ArrayList<>();
        int headerTitleRes;
        int emptyImageRes, emptyMessageRes;
        boolean loading;
        boolean loaded;

        public void addReviews(List<Review> reviews) {
            this.reviews.addAll(reviews);
        }

        public void clearReviews() {
            reviews.clear();
        }

        /**
         * Indices past the end return null, while a negative index still makes the list throw
         * IndexOutOfBoundsException.
         */
        public Review getReview(int index) {
            if (index > reviews.size() - 1) return null;
            return reviews.get(index);
        }

        /**
         * No bounds check here, so an index outside the list throws IndexOutOfBoundsException.
         */
        public void setReview(int index, Review review) {
            reviews.set(index, review);
        }

        public void setHeaderTitleRes(int headerTitleRes) {
            this.headerTitleRes = headerTitleRes;
        }

        public void setEmptyImage(int emptyImageRes) {
            this.emptyImageRes = emptyImageRes;
        }

        public void setEmptyMessage(int emptyMessageRes) {
            this.emptyMessageRes = emptyMessageRes;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }
    }

    public interface ReviewsListener {
        void onUserClicked(UserPublicProfile userReference);

        void onReviewClicked(Review review, int reviewIndex);

        void onWriteReviewClicked(View v);

        void onRateRestaurant();

        void onReviewDeleted(Review review, int position);

        void onReviewEdited(Review review, int position);

        void onReviewHelpful(Review review);

        void onReviewReported(Review review);
    }
}
