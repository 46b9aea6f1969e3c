/*
 * Presents one item's photos from a shared PhotoSet taken from PhotoSetCache. showItems fetches
 * pages into the set, observeChanges forwards set updates to the view, and setItemSelected likes
 * or unlikes a photo optimistically. The set is keyed by item id and getPageSize, and it is owned
 * by this instance's hash code, which clear uses to release it. Page loads, set observation and
 * like calls each use their own subscription slot, and onDestroy releases all of them.
 */
package app.presenter;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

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

public class PhotoListPresenter implements ItemListView {

  private final String itemId;
  /**
   * Holds like and unlike calls; onDestroy disposes it instead of clearing it, so it cannot be
   * reused afterwards.
   */
  private final CompositeDisposable disposables;
  protected final PhotoSet photos;
  protected SocialApi api;
  protected RestaurantService service;
  protected final PhotoListView view;
  protected Disposable pageDisposable;
  protected Disposable refreshDisposable;

  public PhotoListPresenter(PhotoListView view, String itemId, SocialApi api,
      RestaurantService service) {
    this.view = view;
    this.itemId = itemId;
    // getPageSize runs inside this constructor, so a subclass override runs before that subclass's
    // fields are set.
    photos = PhotoSetCache.getOrCreate(PhotoSetCache.cacheKey(itemId, getPageSize()),
        String.valueOf(this.hashCode()));
    disposables = new CompositeDisposable();
    this.api = api;
    this.service = service;
  }

  protected int getPageSize() {
    return 3;
  }

  protected Observable<PhotosResponse> fetchPage(String label, int page) {
    // Default source: community photos, 20 per page.
    return service.getCommunityPhotos(itemId, label, page, 20);
  }

  private void onLikeError(int position, Throwable error) throws Exception {
    // Wraps the failure together with the position and the photo currently stored at that
    // position.
    view.showError(new PhotoUploadException(error, position, photos.getPhoto(position)));
  }

  public void disposeRefresh() {
    if (refreshDisposable != null) {
      refreshDisposable.dispose();
    }
  }

  public Completable createUnlikeCall(CompletableObserver revertingObserver, String uuid) {
    if (UserDataHelper.isGuestUser()) {
      // A guest user makes no API call; the returned completable comes from the guest error source
      // instead.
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

  @Override public void clear() {
    disposeRefresh();
    PhotoSetCache.remove(itemId, String.valueOf(this.hashCode()));
  }

  public void observeChanges() {
    disposeRefresh();
    view.showPhotoPosition(photos.getTotalCount());
    // Update errors are swallowed, and the stream ends on an error, so after one the view stops
    // receiving updates.
    refreshDisposable = photos.photosObservable().subscribe(view::showPhotos, e -> ignoreError(e));
  }

  private static void ignoreError(Throwable e) throws Exception {
  }

  @Override public int getCount() {
    // Returns the server count that showItems stored as the set's selected position.
    return photos.getSelectedPosition();
  }

  @Override public void onDestroy() {
    disposables.dispose();
    disposePage();
    disposeRefresh();
  }

  @Override public void setItemSelected(final int position, boolean like) {
    // The set is updated before the request so the view shows the new state at once; the reverting
    // observer receives this position and flag.
    photos.replacePhoto(position, photos.getPhoto(position).yum(like), true);
    final CompletableObserver revertingObserver = RxSubscriptions.createRevertingObserver(photos, position, like);
    final Completable completable =
        like ? createLikeCall(revertingObserver, photos.getPhoto(position).getUuid())
            : createUnlikeCall(revertingObserver, photos.getPhoto(position).getUuid());

    disposables.add(completable.subscribe(() -> { }, error -> onLikeError(position, error)));
  }

  @Override public int getPosition() {
    return photos.getTotalCount();
  }

  @Override public void showItems(String label, int page) {
    disposePage();
    // Page 1 is a fresh load, so photos loaded earlier are dropped first.
    if (page == 1) {
      photos.clear();
    }
    view.setLoading(true);
    pageDisposable = fetchPage(label, page).compose(new SubscribeObserveTransformer<>())
        .subscribeWith(new DisposableObserver<PhotosResponse>() {
          @Override public void onComplete() {
          }

          @Override public void onNext(PhotosResponse response) {
            view.setLoading(false);
            // The response count is saved as the selected position for getCount, and the photos
            // are added under the page number in the response.
            photos.setSelectedPosition(response.getCount());
            photos.setLabel(label);
            photos.addPhotos(response.getData(), response.getPage());
          }

          @Override public void onError(Throwable e) {
            view.setLoading(false);
            view.showError(e);
          }
        });
  }

  protected void disposePage() {
    if (pageDisposable != null) {
      pageDisposable.dispose();
    }
  }
}
