/*
 * Creates ReviewPresenter instances, whose constructor is package-private, from a SocialApi.
 */
package app.presenter;

import app.config.source.SocialApi;

public final class ReviewPresenterFactory {

  public static ReviewPresenter create(SocialApi api) {
    return new ReviewPresenter(api);
  }
}
