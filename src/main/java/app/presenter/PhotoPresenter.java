/*
 * Presents a restaurant's photo gallery from a cached PhotoSet. showEmptyGallery loads the next
 * page on demand, getCount reports the total or triggers a first load, refreshGallery notifies the
 * view on each change to the set, and setPhotoLiked likes or unlikes a photo optimistically.
 * setRestaurantId must be called first, because it picks the set that the other methods use. The
 * loading flag allows only one page request at a time, and each new like call disposes the
 * previous one.
 */
package app.presenter;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import com.prinelio.app.models.Comment;
import com.prinelio.app.models.Photo;
import com.prinelio.app.models.PhotosResponse;
import com.prinelio.datasource.user.model.UserIsGuestError;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;
import app.errors.PhotoUploadException;
import app.gallery.PhotoSet;
import app.gallery.PhotoSetCache;
import rx.schedulers.SubscribeObserveTransformer;
import app.support.RxSubscriptions;
import userdata.UserDataHelper;

import java.util.List;

public class PhotoPresenter implements PhotoGalleryView {

  private final SettingsView view;
  protected RestaurantService service;
  private Disposable likeDisposable;
  private PhotoSet photos;
  private String restaurantId;
  private boolean loading;
  /**
   * Copy of the stored count taken in getCount; while it is 0, every page response stores and
   * shows the count.
   */
  private int itemCount;
  private Disposable loadDisposable;
  private Disposable refreshDisposable;
  protected SocialApi api;

  public PhotoPresenter(SettingsView view, SocialApi api, RestaurantService service) {
    this.view = view;
    this.service = service;
    this.api = api;
  }

  protected int getPageSize() {
    return 3;
  }

  @Override public void setPhotoLiked(final int position, boolean like) {

    // Only one like call is tracked, so starting another cancels the one still in flight.
    if (likeDisposable != null) {
      likeDisposable.dispose();
    }

    photos.replacePhoto(position, photos.getPhoto(position).yum(like), true);

    CompletableObserver revertingObserver = RxSubscriptions.createRevertingObserver(photos, position, like);
    Completable completable =
        like ? createLikeCall(revertingObserver, photos.getPhoto(position).getUuid())
            : createUnlikeCall(revertingObserver, photos.getPhoto(position).getUuid());
    likeDisposable =
        completable.subscribe(() -> { }, error -> onLikeError(position, error));
  }

  @Override public Photo getPhoto(int position) {
    return photos.getPhoto(position);
  }

  protected Observable<PhotosResponse> fetchPhotos(String restaurantId, String label, int page,
      int size) {
    return service.getCommunityPhotos(restaurantId, label, page, size);
  }

  private void onLikeError(int position, Throwable error) throws Exception {
    view.showError(new PhotoUploadException(error, position, photos.getPhoto(position)));
  }

  public void setRestaurantId(String restaurantId) {
    this.restaurantId = restaurantId;
    photos = PhotoSetCache.getOrCreate(PhotoSetCache.cacheKey(restaurantId, getPageSize()),
        String.valueOf(this.hashCode()));
  }

  public Completable createUnlikeCall(CompletableObserver revertingObserver, String uuid) {
    if (UserDataHelper.isGuestUser()) {
      return UserIsGuestError.Companion.guestError().ignoreElements();
    } else {
      return RxSubscriptions.subscribeWith(api.unlikePhoto(uuid), revertingObserver);
    }
  }

  public Completable createLikeCall(CompletableObserver revertingObserver, String uuid) {
    if (UserDataHelper.isGuestUser()) {
      return UserIsGuestError.Companion.guestError().ignoreElements();
    } else {
      return RxSubscriptions.subscribeWith(api.likePhoto(uuid), revertingObserver);
    }
  }

  @Override public void showEmptyGallery() {
    // Skips the call while a page request is running, so repeated calls start only one request.
    if (loading) return;
    // Stops once the loaded photos match a known server count, for example 40 of 40; a count of 0
    // means the count is not yet known, so loading continues.
    if (photos.size() == photos.getSelectedPosition() && photos.getSelectedPosition() > 0) {
      return;
    }
    loading = true;
    // Requests page getTotalCount() + 1 with 20 photos under the set's stored label; for example,
    // a value of 2 asks for page 3.
    loadDisposable = fetchPhotos(restaurantId, photos.getLabel(), photos.getTotalCount() + 1, 20).compose(
        new SubscribeObserveTransformer<>()).subscribeWith(new DisposableObserver<PhotosResponse>() {
      @Override public void onComplete() {
        loading = false;
      }

      @Override public void onNext(PhotosResponse response) {
        loading = false;
        // itemCount is 0 when getCount found no stored count, so this response supplies the count.
        if (itemCount == 0) {
          photos.setSelectedPosition(response.getCount());
          view.showErrorCount(response.getCount());
        }
        photos.addPhotos(response.getData(), response.getPage());
      }

      @Override public void onError(Throwable e) {
        // An error only resets the flag; nothing is shown, and the next call retries.
        loading = false;
      }
    });
  }

  @Override public void refreshGallery() {
    // Each change to the set only asks the view for its empty state; the list itself is not passed
    // on.
    refreshDisposable = photos.photosObservable().subscribe(this::onListChanged, e -> ignoreError(e));
  }

  private static void ignoreError(Throwable e) throws Exception {
  }

  @Override public int getPhotoCount() {
    return photos.size();
  }

  @Override public void onDestroy() {
    Disposable disposable = loadDisposable;
    if (disposable != null) {
      disposable.dispose();
    }
    disposable = refreshDisposable;
    if (disposable != null) {
      disposable.dispose();
    }
  }

  @Override public void getCount() {
    itemCount = photos.getSelectedPosition();
    // A known count is shown at once; otherwise a page load starts, and its response stores and
    // shows the count.
    if (itemCount > 0) {
      view.showErrorCount(photos.getSelectedPosition());
    } else {
      showEmptyGallery();
    }
  }

  private void onListChanged(List<Photo> photos) throws Exception {
    view.showEmptyState();
  }

  @Override public void addComment2(Comment comment, int position) {
    photos.replacePhoto(position, photos.getPhoto(position).addComment(comment), true);
  }
}
