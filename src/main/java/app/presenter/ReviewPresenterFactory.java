package app.presenter;

import app.config.source.SocialApi;
import ft.a_2;

public final class ReviewPresenterFactory implements a_2 {

  /**
   * Lets code outside the package reach the package-private constructor.
   */
  public static ReviewPresenter create(SocialApi api) {
    return new ReviewPresenter(api);
  }
}
