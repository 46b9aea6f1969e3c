package app.fragments;

import app.presenter.UserProfilePresenter;

/**
 * Assigns the presenter straight to the fragment's presenter field.
 */
public final class UserProfileFieldInjector {
  public static void injectPresenter(UserProfileFragment fragment, UserProfilePresenter presenter) {
    fragment.presenter = presenter;
  }
}
