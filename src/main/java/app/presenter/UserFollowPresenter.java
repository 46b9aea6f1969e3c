/*
 * Loads a user's followers in pages of 20 and toggles following for a row's user. A new load
 * disposes the previous one, so only the latest page reaches the view. Follow toggles share one
 * cached request between a background subscriber, which adjusts the stored count, and the caller's
 * subscriber, which reports failures with the row position.
 */
package app.presenter;

import com.prinelio.app.models.UserFollow;
import com.prinelio.app.models.UserProfilesResponse;
import com.prinelio.datasource.user.model.UserIsGuestError;

import app.config.source.SocialApi;
import app.errors.IndexedException;
import rx.schedulers.SubscribeObserveTransformer;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import userdata.UserDataHelper;

public class UserFollowPresenter implements UserFollowContract {

  private       Disposable              disposable;
  private final UserFollowView          view;
  private final CompositeDisposable disposables;
  private final SocialApi api;

  public UserFollowPresenter(UserFollowView view, SocialApi api) {
    this.view = view;
    this.disposables = new CompositeDisposable();
    this.api = api;
  }

  private static void onFollowComplete() throws Exception {

  }

  private void onFollowError(int position, Throwable e) throws Exception {
    view.showError(new IndexedException(e, position));
  }

  private void disposeLoad() {

    if (disposable != null) {
      disposable.dispose();
    }
  }

  @Override public void onFollowClicked(final int position, final UserFollow item) {

    // The row's followed flag picks unfollow when true and follow when false.
    String uuid = item.getUser().getUuid();
    boolean followed = item.getUser().getData().getFollowed();

    Completable completable = toggleFollow(followed, uuid);

    disposables.add(completable.compose(new SubscribeObserveTransformer<>())
        .subscribe(() -> onFollowComplete(),
            e -> onFollowError(position, e)));
  }

  /**
   * Uses clear, not dispose, so this composite still accepts subscriptions afterwards.
   */
  @Override public void onDestroy() {
    disposeLoad();
    disposables.clear();
  }

  @Override public void loadFollowers(String uuid, int page) {

    disposeLoad();

    view.setLoading(true);
    disposable = fetchProfiles(uuid, page).compose(new SubscribeObserveTransformer<>())
        .subscribeWith(new DisposableObserver<UserProfilesResponse>() {
          @Override public void onComplete() {
          }

          @Override public void onNext(UserProfilesResponse response) {
            view.setLoading(false);
            view.showFollowers(response.getData(), response.getCount());
          }

          @Override public void onError(Throwable e) {
            view.setLoading(false);
            view.showError(e);
          }
        });
  }

  /**
   * Protected so that a subclass can load a different list of profiles through the same paging and
   * view handling. Pages hold 20 profiles.
   */
  protected Observable<UserProfilesResponse> fetchProfiles(String uuid, int page) {
    return api.getUserFollowers(uuid, page, 20);
  }

  /**
   * Guests get the guest error and no request is made. Otherwise cache() lets the background
   * subscriber and the returned Completable share one call. On success, unfollowing decrements the
   * stored count and following increments it.
   */
  public Completable toggleFollow(boolean followed, String uuid) {

    if (UserDataHelper.isGuestUser()) {
      return UserIsGuestError.Companion.guestError().ignoreElements();
    }

    Observable<Object> transaction;
    if (followed) {
      transaction = api.unfollowUser(uuid).toObservable().cache();
    } else {
      transaction = api.followUser(uuid).toObservable().cache();
    }

    // Not tracked in disposables, so the count update still happens after onDestroy.
    transaction.ignoreElements().subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
      @Override public void onSubscribe(Disposable disposable) {
      }

      @Override public void onComplete() {
        if (followed) {
          UserDataHelper.decrementQuantity();
        } else {
          UserDataHelper.incrementQuantity();
        }
      }

      @Override public void onError(Throwable throwable) {
        logging.Logger.e(throwable);
      }
    });

    return transaction.ignoreElements();
  }
}
