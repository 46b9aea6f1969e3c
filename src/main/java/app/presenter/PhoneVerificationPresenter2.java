/*
 * Presenter contract whose single action starts verification of a phone number.
 */
package app.presenter;

public interface PhoneVerificationPresenter2 extends BasePresenter {
    void verifyPhone(String phoneNumber);
}
