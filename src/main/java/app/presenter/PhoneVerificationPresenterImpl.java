/*
 * Checks a phone number's format locally, then asks AuthApi about it and reports success,
 * rejection or a general error to the view. Only one request is kept at a time. Starting a new
 * verification disposes any one still running, and onDestroy disposes the last.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

import retrofit2.HttpException;

import app.config.source.AuthApi;
import rx.schedulers.SubscribeObserveTransformer;
import app.util2.AppExtensionsKt;

public class PhoneVerificationPresenterImpl implements PhoneVerificationPresenter2 {

    private final PhoneVerificationView view;
    private final AuthApi api;
    private Disposable verifyCall;

    public PhoneVerificationPresenterImpl(PhoneVerificationView view, AuthApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Has a side effect: a number failing the Egyptian format check triggers
     * showInvalidPhoneFormat before false is returned, so callers need not report it themselves.
     */
    private boolean isValidPhone(String phoneNumber) {
        boolean isEgPhone = AppExtensionsKt.isEgyptianPhoneNumber(phoneNumber);
        if (!isEgPhone) {
            view.showInvalidPhoneFormat();
        }
        return isEgPhone;
    }

    @Override
    public void verifyPhone(String phoneNumber) {
        if (!isValidPhone(phoneNumber)) {
            return;
        }
        view.setLoading(true);
        // Cancels a check that is still running, so its late result cannot toggle loading or
        // report after the new one.
        if (verifyCall != null && !verifyCall.isDisposed()) {
            verifyCall.dispose();
        }
        verifyCall = api.checkEmailRegistered(phoneNumber)
                .compose(new SubscribeObserveTransformer<>())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.setLoading(false);
                        view.onVerificationSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                        // any 4xx response means the phone number was rejected
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            // Integer division keeps the hundreds digit. 404 / 100 is 4 and routes
                            // to showInvalidPhone, while 500 / 100 is 5 and falls through to
                            // showError.
                            if (httpException.code() / 100 == 4) {
                                view.showInvalidPhone();
                                return;
                            }
                        }

                        view.showError(e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (verifyCall != null) {
            verifyCall.dispose();
        }
    }
}
