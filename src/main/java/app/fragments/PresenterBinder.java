/*
 * Stores the given ReviewListPresenter into the fragment's presenter23 field, as passed.
 */
package app.fragments;

import app.presenter.ReviewListPresenter;

public final class PresenterBinder {
  public static void injectPresenter(RestaurantReviewsFragment injectionTarget,
      ReviewListPresenter presenter) {
    injectionTarget.presenter23 = presenter;
  }
}
