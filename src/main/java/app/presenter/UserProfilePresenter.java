/*
 * Loads and shows a user profile screen and handles follow requests. For the signed-in user it
 * shows locally stored info at once, then the remote public profile, and separately fetches the
 * own profile for the wallet balance. For anyone else it fetches only the remote public profile.
 * profileCall tracks the current load and is disposed before each reload, while follow requests go
 * into a CompositeDisposable; onDestroy disposes both.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.user.UserProfileResponse;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;
import com.prinelio.datasource.remote.services.common.CommonApiService;
import com.prinelio.datasource.user.model.UserIsGuestError;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.model.LocalDataStore;
import userdata.UserDataHelper;
import app.config.source.ProfileService;
import app.config.source.SocialApi;
import app.errors.IndexedException;
import rx.schedulers.SubscribeObserveTransformer;

public class UserProfilePresenter implements UserActionsView {

    private final ProfileView view;
    private final CommonApiService userApi;
    private final ProfileService guestChecker;
    private final CompositeDisposable disposables;
    private final SocialApi addressSource;

    /**
     * Last username passed to onUnlikeSuccess, reused by onActionDone. It is null until that
     * method has run.
     */
    private String username;
    private Disposable profileCall;

    public UserProfilePresenter(ProfileView view, CommonApiService userApi, SocialApi addressSource, ProfileService guestChecker) {
        this.view = view;
        this.userApi = userApi;
        this.guestChecker = guestChecker;
        this.disposables = new CompositeDisposable();
        this.addressSource = addressSource;
    }

    private void disposeProfileCall() {
        if (profileCall != null) {
            profileCall.dispose();
        }
    }

    private void disposeAll() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    // Local user info first, the remote profile as the second source
    private void loadPublicProfile(String username) {
        // concatWith fixes the order of the sources. The local record, mapped to
        // UserPublicProfile, is delivered first, then the remote profile after savePublicProfile
        // stores it, so onProfileLoaded runs twice on success.
        profileCall = io.reactivex.Observable.just(LocalDataStore.getUserInfo())
                .map(UserPublicProfile::new)
                .concatWith(addressSource.getUserProfile(username)
                        .doOnSuccess(UserDataHelper::savePublicProfile)
                        .toObservable())
                .compose(new SubscribeObserveTransformer<>())
                .subscribe(this::onProfileLoaded, this::onProfileError);
    }

    private void loadOwnProfile() {
        profileCall = guestChecker.getProfile()
                .compose(new SubscribeObserveTransformer<>())
                .subscribe(this::onOwnProfileLoaded, view::showError);
    }

    private void onFollowError(Throwable throwable) throws Exception {
        view.showError(new IndexedException(throwable));
    }

    private void onProfileLoaded(UserPublicProfile publicProfile) throws Exception {
        view.showSubscriptionState(false);
        view.showUserProfile(publicProfile);
    }

    private void onProfileError(Throwable throwable) throws Exception {
        view.showSubscriptionState(false);
        view.showError(throwable);
    }

    private void onOwnProfileLoaded(UserProfileResponse userProfileResponse) throws Exception {
        // Only the wallet balance from the own profile is shown, through showRating.
        view.showRating(userProfileResponse.getData().getWallet().getBalance());
    }

    /**
     * A guest gets an error Completable and no request is sent. Otherwise cache() lets the
     * counter-updating subscription below and the returned Completable share a single network call
     * instead of sending it twice.
     */
    public io.reactivex.Completable followOrUnfollow(final boolean follow, String userUuid) {
        if (UserDataHelper.isGuestUser()) {
            return UserIsGuestError.Companion.guestError().ignoreElements();
        }

        io.reactivex.Observable response;
        if (follow) {
            response = userApi.unfollowUser(userUuid).toObservable().cache();
        } else {
            response = userApi.followUser(userUuid).toObservable().cache();
        }

        // This internal subscription starts the request on the io scheduler right away, whether or
        // not the caller subscribes to the result. On completion the counter is adjusted to match
        // the request sent: decremented after unfollowUser and incremented after followUser.
        // Failures here are only logged.
        response.ignoreElements()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.CompletableObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onComplete() {
                if (follow) {
                    UserDataHelper.decrementQuantity();
                } else {
                    UserDataHelper.incrementQuantity();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                timber.log.Timber.e(throwable);
            }
        });

        return response.ignoreElements();
    }

    @Override
    public void onLikeSuccess(String username, boolean liked) {
        // Success needs no action. Errors reach the view wrapped in IndexedException.
        disposables.add(followOrUnfollow(liked, username)
                .compose(new SubscribeObserveTransformer<>())
                .subscribe(() -> noOp(),
                        this::onFollowError));
    }

    private static void noOp() throws Exception {

    }

    @Override
    public void onUnlikeSuccess(String username, boolean followed) {
        this.username = username;
        disposeProfileCall();
        // The favorite state shown reflects only whether username is the signed-in user.
        boolean isCurrentUser = UserDataHelper.isCurrentUser(username);
        view.showFavoriteState(isCurrentUser);
        if (isCurrentUser) {
            loadPublicProfile(username);
            // loadOwnProfile overwrites profileCall, so the public-profile disposable is saved
            // first. Both are then joined into one CompositeDisposable, letting a later
            // disposeProfileCall cancel both loads.
            Disposable publicCall = profileCall;
            loadOwnProfile();
            profileCall = new CompositeDisposable(publicCall, profileCall);
        } else {
            // followed selects the indicator: showSubscriptionState(true) when following, the
            // general loading indicator otherwise. Both are cleared on success or error.
            if (followed) {
                view.showSubscriptionState(true);
            } else {
                view.setLoading(true);
            }
            profileCall = addressSource.getUserProfile(username)
                    .compose(new SubscribeObserveTransformer<>())
                    .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<UserPublicProfile>() {
                        @Override
                        public void onSuccess(UserPublicProfile publicProfile) {
                            view.showSubscriptionState(false);
                            view.setLoading(false);
                            view.showUserProfile(publicProfile);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.setLoading(false);
                            view.showSubscriptionState(false);
                            view.showError(throwable);
                        }
                    });
        }
    }

    @Override
    public void onActionDone() {
        // Reloads the last profile through the followed branch, so the subscription indicator
        // shows instead of the loading indicator.
        onUnlikeSuccess(username, true);
    }

    @Override
    public void onDestroy() {
        disposeProfileCall();
        disposeAll();
    }
}
