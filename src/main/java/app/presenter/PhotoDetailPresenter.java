/*
 * Shows photos from a shared PhotoSet cache on a detail screen. createCache picks the set,
 * loadPhotos listens for list updates and shows the photo at one position, and showPhotoAt fetches
 * one photo from SocialApi and writes it back into the cache. createCache must run before any
 * other method, since the others dereference photoCache. Two Disposables track the list listener
 * and the single-photo request; each is replaced on a new call, and both are disposed in
 * onDestroy.
 */
package app.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import com.prinelio.app.models.Comment;
import com.prinelio.app.models.Photo;


import java.util.List;

import app.config.source.SocialApi;
import rx.schedulers.SubscribeObserveTransformer;


import app.gallery.PhotoSet;
import app.gallery.PhotoSetCache;

public class PhotoDetailPresenter implements PhotoCommentsView {

    private final PhotoDetailView view;
    private final SocialApi photoApi;
    private PhotoSet photoCache;
    private Disposable loadCall;
    private Disposable photoCall;

    public PhotoDetailPresenter(PhotoDetailView view, SocialApi photoApi) {
        this.view = view;
        this.photoApi = photoApi;
    }

    private void disposePhotoCall() {
        if (photoCall != null) {
            photoCall.dispose();
        }
    }

    private void disposeLoadCall() {
        if (loadCall != null) {
            loadCall.dispose();
        }
    }

    @Override
    public void showPhotoAt(int position) {
        // Only the latest single-photo request may write into the cache, so an earlier one,
        // possibly for another position, is cancelled first.
        disposePhotoCall();
        Photo photo = photoCache.getPhoto(position);
        if (photo != null) {
            photoCall = photoApi.getPhoto(photo.getUuid())
                    .compose(new SubscribeObserveTransformer<>())
                    .subscribeWith(new DisposableObserver<Photo>() {
                        @Override
                        public void onNext(Photo photo) {
                            // Writes the fetched photo back into the cache at the requested
                            // position instead of showing it directly.
                            photoCache.replacePhoto(position, photo, true);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.showError(throwable);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    @Override
    public void addComment3(Comment comment, int position) {
        // Builds the photo with the added comment through addComment and stores it back at the
        // same position. A photo must already exist at that position.
        photoCache.replacePhoto(position, photoCache.getPhoto(position).addComment(comment), true);
    }

    @Override
    public void onDestroy() {
        disposeLoadCall();
        disposePhotoCall();
    }

    public void loadPhotos(final int position) {
        disposeLoadCall();
        // The cache is checked for the position before the emitted list is indexed, so a position
        // with no cached photo shows nothing.
        loadCall = photoCache.photosObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Photo>>() {
                    @Override
                    public void onNext(List<Photo> photos) {
                        if (photoCache.getPhoto(position) != null) {
                            view.showPhoto(photos.get(position));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void createCache(String photoSetId, int position) {
        // The cache key combines the set id and the position. This presenter's hashCode, as a
        // string, is passed as the second argument to getOrCreate.
        photoCache = PhotoSetCache.getOrCreate(PhotoSetCache.cacheKey(photoSetId, position), String.valueOf(hashCode()));
    }
}
