package app.fragments;

import app.presenter.ReviewPresenter;

// Assigns the injected presenter to the fragment's field.
public final class ReviewsPresenterInjector {
    /**
     * Writes the package-visible field directly. It must run before onViewCreated uses the
     * presenter.
     */
    public static void setReviewsPresenter(UserReviewsFragment userReviewsFragment, ReviewPresenter reviewPresenter) {
        userReviewsFragment.presenter = reviewPresenter;
    }
}
