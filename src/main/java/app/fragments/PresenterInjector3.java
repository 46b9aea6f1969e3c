/*
 * Static helper that writes a RegisterPresenter straight into a RegistrationFragment's presenter
 * field.
 */
package app.fragments;

import app.presenter.RegisterPresenter;

public final class PresenterInjector3 {
    public static void setPresenter(RegistrationFragment fragment,
                                    RegisterPresenter presenter) {
        fragment.presenter = presenter;
    }
}
