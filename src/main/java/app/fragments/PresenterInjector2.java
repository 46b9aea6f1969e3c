package app.fragments;

import app.presenter.UserFollowPresenter;

// Assigns the injected presenter to the fragment's field.
public final class PresenterInjector2 {
    /**
     * Writes the package-visible field directly. It must run before the fragment first uses
     * followingRepository.
     */
    public static void setPresenter(FollowingFragment followingFragment, UserFollowPresenter presenter) {
        followingFragment.followingRepository = presenter;
    }
}
