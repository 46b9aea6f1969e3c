/*
 * Sets a LoginFragment's loginPresenter field directly to the given LoginPresenter.
 */
package app.fragments;

import app.presenter.LoginPresenter;

public final class DataManagerInjector {
    public static void setDataManager(LoginFragment loginFragment, LoginPresenter loginPresenter) {
        loginFragment.loginPresenter = loginPresenter;
    }
}
