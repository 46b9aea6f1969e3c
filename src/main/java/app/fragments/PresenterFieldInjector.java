/*
 * Assigns the given follow presenter straight into a UserFollowersFragment's followsPresenter
 * field.
 */
package app.fragments;

import app.presenter.UserFollowPresenter;

public final class PresenterFieldInjector {
    public static void injectPresenter(UserFollowersFragment target, UserFollowPresenter firstPresenter) {
        target.followsPresenter = firstPresenter;
    }
}
