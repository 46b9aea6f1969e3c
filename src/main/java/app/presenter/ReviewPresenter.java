/*
 * Loads a restaurant's reviews into an attached ReviewView and caches each added review's photos
 * in PhotoSetCache under this instance's hash code. attachView must come before loadForRestaurant,
 * which stores the id that refreshReviews reuses. Each fetch disposes the previous observer, so
 * only the latest request reports to the view.
 */
package app.presenter;

import io.reactivex.observers.DisposableObserver;

import com.prinelio.app.models.Review;

import app.config.source.SocialApi;
import app.gallery.PhotoSet;
import app.gallery.PhotoSetCache;
import rx.schedulers.SubscribeObserveTransformer;

import java.util.ArrayList;
import java.util.List;

public class ReviewPresenter implements ReviewContract {

  SocialApi api;
  private ReviewView view;
  private final List<String> reviewIds = new ArrayList<>();
  private String restaurantId;
  private DisposableObserver<Review> currentObserver;

  /**
   * Package-private; code outside the package obtains instances through
   * ReviewPresenterFactory.create.
   */
  ReviewPresenter(SocialApi api) {
    this.api = api;
  }

  private void requestReviews(String restaurantId, boolean refresh) {
    // Refresh mode shows the refreshing indicator and a normal load shows the loading one; the
    // callbacks switch off only the indicator that was switched on.
    if (refresh) {
      view.setLoading(false);
      view.setRefreshing3(true);
    } else {
      view.setRefreshing3(false);
      view.setLoading(true);
    }
    fetchReviews(restaurantId, new DisposableObserver<Review>() {

      @Override public void onComplete() {
      }

      @Override public void onNext(Review response) {
        if (refresh) {
          view.setRefreshing3(false);
        } else {
          view.setLoading(false);
        }
        if (refresh) {
          view.showRefreshComplete();
        }
        view.showReviews(response);
      }

      @Override public void onError(Throwable e) {
        if (refresh) {
          view.setRefreshing3(false);
        } else {
          view.setLoading(false);
        }
        view.showError(e);
      }
    });
  }

  public void refreshReviews() {
    requestReviews(restaurantId, true);
  }

  public void loadForRestaurant(String restaurantId) {
    this.restaurantId = restaurantId;
    view.resetReviews();
    requestReviews(restaurantId, false);
  }

  @Override public void clearCache() {
    String owner = String.valueOf(hashCode());
    for (String reviewId : reviewIds) {
      // Removes each cache entry that addReview created for this instance.
      PhotoSetCache.remove(owner, reviewId);
    }
  }

  @Override public void addReview(Review review) {
    PhotoSet photos = PhotoSetCache.getOrCreate(review.getUuid(), String.valueOf(hashCode()));
    // Photos are added as page 0, and the selected position is set to their count, so 3 photos
    // give 3.
    photos.addPhotos(review.getData().getPhotos(), 0);
    photos.setSelectedPosition(review.getData().getPhotos().size());
    reviewIds.add(review.getUuid());
  }

  @Override public void onDestroy() {
    if (currentObserver != null) {
      currentObserver.dispose();
    }
  }

  public void fetchReviews(String restaurantId, DisposableObserver<Review> observer) {
    // Disposes the previous request so its late result cannot reach the view.
    if (currentObserver != null) {
      currentObserver.dispose();
    }
    currentObserver = observer;
    api.getReview(restaurantId)
        .compose(new SubscribeObserveTransformer<>())
        .subscribeWith(observer);
  }

  public void attachView(ReviewView view) {
    this.view = view;
  }
}
