/*
 * Callback contract that receives a UserReviewsFragment instance.
 */
package app.fragments;

public interface ReviewsFragmentListener {
    void onReviewsResult(UserReviewsFragment fragment);
}
