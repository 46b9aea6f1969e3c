/*
 * View callbacks for phone verification: success, a number rejected by the server, and a locally
 * malformed number.
 */
package app.presenter;

public interface PhoneVerificationView extends LoadingErrorView {
    void onVerificationSuccess();

    void showInvalidPhone();

    void showInvalidPhoneFormat();
}
