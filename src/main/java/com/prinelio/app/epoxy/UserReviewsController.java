/*
 * Reuses RestaurantReviewsController, passing true to its constructor, and replaces only its
 * header with a profile reviews header under the fixed id "HEADER". Its options button reports
 * through the inherited listener.
 */
package com.prinelio.app.epoxy;

public class UserReviewsController extends RestaurantReviewsController {
    public UserReviewsController(ReviewsListener listener) {
        super(listener, true);
    }

    @Override
    protected void addHeader(ReviewsState state) {
        new ProfileReviewsHeaderModel()
                .headerId("HEADER")
                .numOfReviews(state.headerTitleRes)
                .optionsListener(v -> {
                    mListener.onWriteReviewClicked(v);
                })
                .addTo(this);
    }
}
