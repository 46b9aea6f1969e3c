/*
 * Loads a restaurant's reviews in pages of 20 and handles the follow and helpful toggles on review
 * rows. Each toggle builds one cached request shared by two subscribers. A background subscriber
 * logs errors and, for follow, adjusts the stored count. The returned Completable is subscribed by
 * the click handlers, which turn errors into position-tagged errors for the view. Review photos go
 * into a shared photo-set cache keyed by this presenter's hash code, and cancelPhotoUploads
 * removes the sets it registered.
 */
package app.presenter;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import com.prinelio.app.models.Review;
import com.prinelio.app.models.ReviewsResponse;
import com.prinelio.datasource.remote.services.common.CommonApiService;
import com.prinelio.datasource.user.model.UserIsGuestError;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;
import app.errors.IndexedException;
import app.errors.ReviewException;
import app.gallery.PhotoSet;
import app.gallery.PhotoSetCache;
import rx.schedulers.SubscribeObserveTransformer;
import userdata.UserDataHelper;

import java.util.ArrayList;
import java.util.List;

public class ReviewListPresenter implements ReviewListContract {

  /**
   * Uuids of reviews passed to uploadPhotos. cancelPhotoUploads uses them to remove their photo
   * sets.
   */
  private final List<String> pendingReviewUuids = new ArrayList<>();
  private final CompositeDisposable                                helpfulDisposables;
  protected     Disposable                                   disposable;
  protected final ReviewListView                      view;
  protected     RestaurantService                     userService;
  private final CommonApiService apiService;
  private final CompositeDisposable followDisposables;
  protected SocialApi                                     reviewService;

  public ReviewListPresenter(ReviewListView view, CommonApiService api, SocialApi reviewService,
                             RestaurantService userService) {
    this.view = view;
    this.helpfulDisposables = new CompositeDisposable();
    this.followDisposables = new CompositeDisposable();
    this.apiService = api;
    this.reviewService = reviewService;
    this.userService = userService;
  }

  /**
   * For guests, returns the guest error as a Completable and makes no request. Otherwise cache()
   * lets the background subscriber and the caller share one network call. A true followed flag
   * selects unfollow and decrements the stored count on success; false selects follow and
   * increments it.
   */
  public Completable toggleFollow(boolean followed, String uuid) {

    if (UserDataHelper.isGuestUser()) {
      return UserIsGuestError.Companion.guestError().ignoreElements();
    }

    Observable transaction;
    if (followed) {
      transaction = apiService.unfollowUser(uuid).toObservable().cache();
    } else {
      transaction = apiService.followUser(uuid).toObservable().cache();
    }

    // This subscription is not kept, so it runs to completion even after onDestroy. It is the
    // subscription that updates the stored count.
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
        Timber.e(throwable);
      }
    });

    return transaction.ignoreElements();
  }

  /**
   * Same shared-request shape as toggleFollow. The review's current helpful flag picks
   * markReviewHelpful when true and unmarkReviewHelpful when false, and success changes no local
   * state.
   */
  public Completable toggleHelpful(Review review) {

    if (UserDataHelper.isGuestUser()) {
      return UserIsGuestError.Companion.guestError().ignoreElements();
    }

    Observable transaction;
    if (review.getData().getHelpful()) {
      transaction = reviewService.markReviewHelpful(review.getUuid()).toObservable().cache();
    } else {
      transaction = reviewService.unmarkReviewHelpful(review.getUuid()).toObservable().cache();
    }

    transaction.ignoreElements().subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
      @Override public void onSubscribe(Disposable disposable) {
      }

      @Override public void onComplete() {
      }

      @Override public void onError(Throwable throwable) {
        Timber.e(throwable);
      }
    });

    return transaction.ignoreElements();
  }

  private static void onFollowComplete() throws Exception {
  }

  /**
   * Wraps the failure with the row position so the view knows which row failed.
   */
  private void onFollowError(int position, Throwable e) throws Exception {
    view.showError(new IndexedException(e, position));
  }


  @Override public void onFollowClicked(final int position, final Review item) {

    // The author's current followed flag decides whether the click follows or unfollows.
    String uuid = item.getRef().getUser().getUuid();
    boolean followed = item.getRef().getUser().getData().getFollowed();

    Completable completable = toggleFollow(followed, uuid);

    followDisposables.add(completable.compose(new SubscribeObserveTransformer<>())
        .subscribe(() -> onFollowComplete(),
        e -> onFollowError(position, e)));
  }

  private static void onHelpfulComplete() throws Exception {
  }

  private void onHelpfulError(Review item, int position, Throwable e) throws Exception {
    view.showError(new ReviewException(e, item, position));
  }

  @Override public void onHelpfulClicked(final int position, final Review item) {

    helpfulDisposables.add(
        toggleHelpful(item).compose(new SubscribeObserveTransformer<>())
            .subscribe(() ->  onHelpfulComplete(),
            throwable -> onHelpfulError(item, position, throwable)));
  }

  @Override public void cancelPhotoUploads() {

    // Uses the same hash-code string as uploadPhotos, which identifies this presenter's entries in
    // the shared cache.
    String id = String.valueOf(this.hashCode());
    for (String uuid : pendingReviewUuids) {
      PhotoSetCache.remove(id, uuid);
    }
  }

  @Override public void uploadPhotos(Review review) {

    // Photos are added from index 0, and the selected position is set to the photo count, one past
    // the last photo. For 3 photos it becomes 3.
    PhotoSet photoSet =
        PhotoSetCache.getOrCreate(review.getUuid(), String.valueOf(this.hashCode()));
    photoSet.addPhotos(review.getData().getPhotos(), 0);
    photoSet.setSelectedPosition(review.getData().getPhotos().size());
    pendingReviewUuids.add(review.getUuid());
  }

  @Override public void loadReviews(String restaurantUuid, String branchUuid, int page) {

    // Cancels any earlier page request so that a late response cannot replace the newer page.
    disposeReviewsLoad();

    view.setLoading(true);
    view.setEmptyState(false);
    disposable = userService.getReviews(restaurantUuid, branchUuid, page, 20)
        .compose(new SubscribeObserveTransformer<>())
        .subscribeWith(createReviewsObserver());
  }

  protected void disposeReviewsLoad() {

    if (disposable != null) {
      disposable.dispose();
    }
  }

  /**
   * Subclasses may override this to change how responses reach the view. The empty state is shown
   * only when the count is 0, and it is hidden on error.
   */
  protected DisposableObserver<ReviewsResponse> createReviewsObserver() {

    return new DisposableObserver<ReviewsResponse>() {

      @Override public void onComplete() {
      }

      @Override public void onNext(ReviewsResponse response) {
        view.setLoading(false);
        view.setEmptyState(response.getCount() == 0);
        view.showReviews(response.getData(), response.getCount());
      }

      @Override public void onError(Throwable t) {
        view.setLoading(false);
        view.showError(t);
        view.setEmptyState(false);
      }
    };
  }

  @Override public void onDestroy() {

    disposeReviewsLoad();
    helpfulDisposables.dispose();
    followDisposables.dispose();
  }
}
