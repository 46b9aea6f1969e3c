/*
 * Writes the given presenter directly into reviewsPresenter of a UserReviewsFragment2 instance.
 */
package app.fragments;

import app.presenter.CommonSearchPresenter;

// Field injection helper for UserReviewsFragment2
public final class ModelFieldWriter {

    public static void assignField (final UserReviewsFragment2 instance, final CommonSearchPresenter field) {
        instance.reviewsPresenter = field;
    }
}
