/*
 * Runs email login: login checks the address, turns on loading, sends an AuthPayload to EmailLogin
 * and reports success or failure to the LoginView. Failures are also sent to the application's
 * analytics with the email and a reason. Social sign-in, sign-up and guest sessions come from the
 * SocialLoginPresenter superclass, which receives this class's collaborators through super.
 */
package app.presenter;

import com.prinelio.app.prinelioApplication;
import com.prinelio.datasource.remote.model.auth.AuthPayload;
import com.prinelio.datasource.remote.model.user.UserData;

import app.analytics.AnalyticsParams;
import app.errors.EmailNotFoundException;
import app.errors.EmptyException2;
import app.user.session.EmailLogin;
import app.user.session.GuestSessionProvider;
import app.user.session.SocialNetworkSignIn;
import app.user.session.SocialNetworkSignUp;
import app.util2.AppExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;

import rx.schedulers.SubscribeObserveTransformer;

import io.reactivex.observers.DisposableSingleObserver;

public class LoginPresenter extends SocialLoginPresenter {

    private final LoginView loginView;
    private final EmailLogin authUseCase;

    public LoginPresenter(LoginView loginView, EmailLogin authUseCase, GuestSessionProvider sessionProvider,
                          SocialNetworkSignIn signIn, SocialNetworkSignUp signUp) {
        super(loginView, sessionProvider, signIn, signUp);
        this.loginView = loginView;
        this.authUseCase = authUseCase;
        // disposables is declared by the superclass; it gets a new CompositeDisposable after super
        // runs, and login adds its request to it so onDestroy can cancel it.
        this.disposables = new CompositeDisposable();
    }

    /**
     * When the address fails isValidEmail, this shows EmptyException2 on the view and returns
     * false, so login stops before any request is sent or any loading state is set.
     */
    private boolean validateEmail(String email) {
        boolean isValid = true;
        if (!AppExtensionsKt.isValidEmail(email)) {
            isValid = false;
            loginView.showError(new EmptyException2());
        }

        return isValid;
    }



    public void login(final String email, String password) {

        if (!validateEmail(email))
            return;

        loginView.setLoading(true);
        // For an email login the last two payload fields are null; RegisterPresenter fills the
        // same positions with a name and a mobile number.
        final AuthPayload authPayload = new AuthPayload(email, password, null, null);
        disposables.add(authUseCase.loginWithPayload(authPayload)
                .compose(new SubscribeObserveTransformer<>()).subscribeWith(new DisposableSingleObserver<UserData>() {
                    @Override
                    public void onSuccess(UserData data) {
                        loginView.setLoading(false);
                        loginView.onLoginSuccess(data, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginView.setLoading(false);
                        Throwable ex;
                        // Errors matched by isNotFoundOrUnauthorized are replaced by an
                        // EmailNotFoundException carrying the typed email and are logged with a
                        // fixed reason. Any other error is shown unchanged and logged with its own
                        // message.
                        if (EmailNotFoundException.Companion.isNotFoundOrUnauthorized(e)) {
                            ex = new EmailNotFoundException(email);
                            prinelioApplication.Companion.getInstance().getAnalytics().trackEvent("Login with Email - Failed", new AnalyticsParams().put("Email", email).put("reason", "Wrong Credentials"));
                        } else {
                            ex = e;
                            prinelioApplication.Companion.getInstance().getAnalytics().trackEvent("Login with Email - Failed", new AnalyticsParams().put("Email", email).put("reason", e.getMessage()));
                        }
                        loginView.showError(ex);
                    }
                }));
    }


    @Override
    public void onDestroy() {
        if (disposables != null)
            disposables.dispose();


    }


}
