/*
 * Runs email registration: register validates name, email and password, then sends an AuthPayload
 * carrying name and mobile to AuthRefresh and reports the result to the RegisterView. Each failed
 * validation attempt and each failed request is also sent to analytics as a Create Account Failed
 * event with a reason. Social sign-in and sign-up, and the disposables container the request is
 * added to, come from the SocialLoginPresenter superclass.
 */
package app.presenter;

import com.prinelio.app.prinelioApplication;
import com.prinelio.datasource.remote.model.auth.AuthPayload;
import com.prinelio.datasource.remote.model.user.UserData;

import app.analytics.AnalyticsParams;
import app.errors.EmptyException2;
import app.errors.HttpStatusException;
import app.errors.PlainException;
import app.errors.UnexpectedException;
import app.user.session.AuthRefresh;
import app.user.session.GuestSessionProvider;
import app.user.session.SocialNetworkSignIn;
import app.user.session.SocialNetworkSignUp;
import app.util2.AppExtensionsKt;

import rx.schedulers.SubscribeObserveTransformer;

import io.reactivex.observers.DisposableSingleObserver;

public class RegisterPresenter extends SocialLoginPresenter {

    private final AuthRefresh authUseCase;
    private final RegisterView registerView;


    public RegisterPresenter(RegisterView view, AuthRefresh authUseCase, GuestSessionProvider sessionProvider,
                             SocialNetworkSignIn signIn, SocialNetworkSignUp signUp) {
        super(view, sessionProvider, signIn, signUp);
        this.registerView = view;
        this.authUseCase = authUseCase;
    }

    /**
     * All three checks run even after one fails, so the view may get up to three showError calls,
     * and the reasons are joined with " , ". Example: name "Al" with an invalid email and a valid
     * password gives two errors and the reason "Name Too Short , Invalid Email".
     */
    private boolean validateRegisterInput(String name, String email, String password) {
        boolean isValid = true;
        StringBuilder reason = new StringBuilder();

        if (name.length() < 3) {
            isValid = false;
            registerView.showError(new UnexpectedException());
            reason.append("Name Too Short");
        }
        if (!AppExtensionsKt.isValidEmail(email)) {
            isValid = false;
            registerView.showError(new EmptyException2());
            // The separator is added only when an earlier reason exists, so a single failure has
            // no leading comma.
            if (reason.length() != 0)
                reason.append(" , ");
            reason.append("Invalid Email");

        }
        if (!AppExtensionsKt.isValidPassword(password)) {
            isValid = false;
            registerView.showError(new PlainException());
            if (reason.length() != 0)
                reason.append(" , ");
            reason.append("Invalid Password");

        }

        // Analytics gets one event per attempt with the combined reason, not one event per failed
        // field.
        if(!isValid){
            reportRegisterFailure(reason.toString());
        }

        return isValid;
    }

    private void reportRegisterFailure(String reason) {
        prinelioApplication.Companion.getInstance().getAnalytics().trackEvent("Create Account Failed", new AnalyticsParams().put("reason", reason));
    }

    public void register(String name, final String email, String password, String mobile) {

        if (!validateRegisterInput(name, email, password)) {
            return;
        }

        registerView.setLoading(true);
        AuthPayload authPayload = new AuthPayload(email, password, name, mobile);

        // refreshSession receives the full payload, and the subscription goes into the inherited
        // disposables so onDestroy can cancel it.
        disposables.add(authUseCase.refreshSession(authPayload).compose(new SubscribeObserveTransformer<>()).subscribeWith(new
                DisposableSingleObserver<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                registerView.setLoading(false);
                registerView.onRegisterSuccess(data);

            }

            @Override
            public void onError(Throwable e) {
                registerView.setLoading(false);
                // A conflict status is replaced by a new HttpStatusException and logged with a
                // fixed reason, and return skips the generic path; any other error is logged with
                // its own message and shown unchanged.
                if (HttpStatusException.Companion.isConflict(e)) {
                    registerView.showError( new HttpStatusException());
                    reportRegisterFailure("Email Already Registered");
                    return;
                }
                reportRegisterFailure(e.getMessage());
                registerView.showError(e);
            }
        }));
    }


    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }


}
