/*
 * View contract told when a password change succeeds, plus loading and error callbacks.
 */
package app.presenter;

public interface ChangePasswordView extends LoadingErrorView {

    void onPasswordChanged();
}
