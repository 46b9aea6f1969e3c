/*
 * Three callbacks by which a view is told to show an error or to show or hide progress.
 */
package com.prinelio.app.views.activities.login;

public interface LoginViewCallbacks {

    void showError();

    void showProgress();

    void hideProgress();
}
