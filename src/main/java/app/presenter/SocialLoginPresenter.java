/*
 * Base for login screens that signs users in with Facebook, signs them up with Google, or starts a
 * guest session, reporting loading, results and errors to UserView. The AddressView methods serve
 * as entry points: addAddress is the Facebook path, updateAddress the Google path and
 * showAddressForm the guest path. The Facebook and Google paths share performSocialLogin, which
 * tags the result with a login type (1 for Facebook, 2 for Google) and logs failures under that
 * type. All requests go into one CompositeDisposable, which onDestroy disposes.
 */
package app.presenter;

import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.SocialNetworkAuthPayload;
import com.prinelio.datasource.remote.model.user.UserData;

import app.user.session.GuestSessionProvider;
import app.user.session.SocialNetworkSignIn;
import app.user.session.SocialNetworkSignUp;
import app.analytics.AnalyticsParams;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Single;

import rx.schedulers.SubscribeObserveTransformer;

import io.reactivex.observers.DisposableSingleObserver;

public abstract class SocialLoginPresenter implements AddressView {

    protected final UserView view;
    private final GuestSessionProvider currentUserUseCase;
    private final SocialNetworkSignIn facebookLoginUseCase;
    private final SocialNetworkSignUp googleLoginUseCase;
    /**
     * Protected and not final, so a subclass may replace it; onDestroy tolerates a null value.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public SocialLoginPresenter(UserView view, GuestSessionProvider currentUserUseCase, SocialNetworkSignIn facebookLoginUseCase, SocialNetworkSignUp googleLoginUseCase) {
        this.view = view;
        this.currentUserUseCase = currentUserUseCase;
        this.facebookLoginUseCase = facebookLoginUseCase;
        this.googleLoginUseCase = googleLoginUseCase;
    }

    private SocialNetworkAuthPayload buildSocialPayload(String email, String name, String networkTokenOrID, String phone, String photoUrl, String phoneCode) {
        return new SocialNetworkAuthPayload(name, networkTokenOrID, email, phone, photoUrl, phoneCode);
    }

    /**
     * loginType travels unchanged to onUserLoaded on success and to logLoginFailure on error.
     */
    private void performSocialLogin(Single<UserData> loginSingle, SocialNetworkAuthPayload payload, int loginType) {
        // Loading turns on only here, after the callers' input checks, so rejected input never
        // shows the indicator.
        view.setLoading(true);
        disposables.add(loginSingle.subscribeWith(new DisposableSingleObserver<UserData>() {

            @Override
            public void onSuccess(UserData data) {
                view.setLoading(false);
                view.onUserLoaded(data, loginType);
            }

            @Override
            public void onError(Throwable e) {
                // On error, the view sees the error before loading is hidden, and analytics
                // logging happens last.
                view.showError(e);
                view.setLoading(false);
                logLoginFailure(loginType, e);
            }
        }));
    }

    private void logLoginFailure(int whichLogin, Throwable e) {
        // Only types 2 and 1 produce an event; any other value logs nothing. The reason is the
        // exception's message, which can be null.
        if (whichLogin == 2) {
            prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics()
                    .track("Login with Google - Failure", new AnalyticsParams().put("reason", e.getMessage()));
        } else if (whichLogin == 1) {
            prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics()
                    .track("Login with Facebook - Failure", new AnalyticsParams().put("reason", e.getMessage()));
        }
    }

    @Override
    public void addAddress(String firstName, String lastName, String phoneNo, String phoneCode, String facebookId, String facebookToken) {

        // lastName, phoneCode and facebookId must all be non-null; firstName, phoneNo and
        // facebookToken are not checked. For example, a null facebookId skips the request and
        // records a Facebook failure event instead.
        if (lastName != null && phoneCode != null && facebookId != null) {
            SocialNetworkAuthPayload payload = buildSocialPayload(firstName, lastName, phoneNo, phoneCode, facebookId, facebookToken);
            // The sign-in Single is scheduled by SubscribeObserveTransformer before
            // performSocialLogin subscribes to it.
            Single<UserData> loginSingle = facebookLoginUseCase.signInWithSocial(payload).compose(new SubscribeObserveTransformer<>());

            performSocialLogin(loginSingle, payload, 1);

        } else {

            prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics()
                    .track("Login with Facebook - Failure", new AnalyticsParams().put("reason", "Missing user info, name or facebookId or facebookToken is null"));

            // Rejected input reports a plain IllegalArgumentException and leaves the loading state
            // untouched.
            view.showError(new IllegalArgumentException());
        }
    }

    @Override
    public void updateAddress(String firstName, String lastName, String phoneNo, String phoneCode, String googleId, String googleToken) {

        // Same checks as the Facebook path, with googleId in place of facebookId; a failure here
        // logs a Google event.
        if (lastName != null && phoneCode != null && googleId != null) {
            SocialNetworkAuthPayload payload = buildSocialPayload(firstName, lastName, phoneNo, phoneCode, googleId, googleToken);
            // The Google path uses the sign-up use case rather than sign-in.
            Single<UserData> loginSingle = googleLoginUseCase.signUpWithSocial(payload).compose(new SubscribeObserveTransformer<>());
            performSocialLogin(loginSingle, payload, 2);

        } else {

            prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics()
                    .track("Login with Google - Failure", new AnalyticsParams().put("reason", "Missing user info, name or googleId or googleToken is null"));

            view.showError(new IllegalArgumentException());
        }
    }

    @Override
    public void showAddressForm() {
        view.setLoading(true);

        // Guest login ignores the returned UserData and only tells the view to show its empty
        // state.
        disposables.add(currentUserUseCase.loginAsGuest().compose(new SubscribeObserveTransformer<>())
                .subscribeWith(new DisposableSingleObserver<UserData>() {
                    @Override
                    public void onSuccess(UserData userData) {
                        view.setLoading(false);
                        view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.setLoading(false);
                        view.showError(error);
                    }
                }));
    }

    @Override
    public void onDestroy() {

        // Skips disposing when the container is null or already disposed.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
