/*
 * Sets the package-private presenter16 field of an AddReviewFragment directly to the given
 * ReviewSubmitPresenter.
 */
package app.fragments;

import app.presenter.ReviewSubmitPresenter;

public final class AddReviewPresenterInjector {
    public static void setPresenter(AddReviewFragment addReviewFragment, ReviewSubmitPresenter reviewSubmitPresenter) {
        addReviewFragment.presenter16 = reviewSubmitPresenter;
    }
}
