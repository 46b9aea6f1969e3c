package app.fragments;

import app.presenter.UserProfilePresenter;

public final class StoreInjector {
    /**
     * Writes the profile presenter straight into the fragment's presenter field.
     */
    public static void setStore(UserProfileFragment userProfileFragment, UserProfilePresenter userProfilePresenter) {
        userProfileFragment.presenter = userProfilePresenter;
    }
}
