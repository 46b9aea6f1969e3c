package com.prinelio.app.views.activities;

import app.presenter.ChangePasswordPresenter;

/**
 * Static setter that writes a ChangePasswordPresenter directly into the activity's non-private
 * presenter field, replacing any earlier value.
 */
public final class ChangePasswordMembersInjector {
    public static void injectPresenter(ChangePasswordActivity instance, ChangePasswordPresenter presenter) {
        instance.presenter = presenter;
    }
}
