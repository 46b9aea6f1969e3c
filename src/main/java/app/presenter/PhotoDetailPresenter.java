package app.presenter;

import com.prinelio.app.models.Comment;
import com.prinelio.app.models.Photo;

import fs.c_2;

import java.util.List;

import app.config.source.SocialApi;
import rx.schedulers.SubscribeObserveTransformer;

import zs.b_2;

import app.gallery.PhotoSet;
import app.gallery.PhotoSetCache;

/**
 * Shows one photo of a cached photo set and keeps that set's entries current. createCache must run
 * before anything else, since every other path reads photoCache.
 */
public class PhotoDetailPresenter implements PhotoCommentsView {

    private final PhotoDetailView view;
    private final SocialApi photoApi;
    private PhotoSet photoCache;
    private c_2 loadCall;
    private c_2 photoCall;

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
        // Only one refresh runs at a time. Paging quickly cancels the request for the previous
        // position.
        disposePhotoCall();
        Photo photo = photoCache.getPhoto(position);
        // A position with no cached photo sends no request.
        if (photo != null) {
            photoCall = photoApi.getPhoto(photo.getUuid())
                    .p(new SubscribeObserveTransformer<>())
                    .q0(new b_2<Photo>() {
                        @Override
                        public void e(Photo photo) {
                            // The fresh photo replaces the cached entry at the same position.
                            photoCache.replacePhoto(position, photo, true);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.showError(throwable);
                        }

                        @Override
                        public void b() {

                        }
                    });

        }
    }

    @Override
    public void addComment3(Comment comment, int position) {
        // Assumes a photo exists at position. The comment is added to the cached copy only, and no
        // request is sent.
        photoCache.replacePhoto(position, photoCache.getPhoto(position).addComment(comment), true);
    }

    @Override
    public void onDestroy() {
        disposeLoadCall();
        disposePhotoCall();
    }

    public void loadPhotos(final int position) {
        disposeLoadCall();
        loadCall = photoCache.photosObservable()
                .p0(es.a_2.a())
                .q0(new b_2<List<Photo>>() {
                    @Override
                    public void e(List<Photo> photos) {
                        // The cache lookup acts as a bounds check before position is read from the
                        // emitted list.
                        if (photoCache.getPhoto(position) != null) {
                            view.showPhoto(photos.get(position));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable);
                    }

                    @Override
                    public void b() {

                    }
                });
    }

    public void createCache(String photoSetId, int position) {
        // The cache key is built from both the set id and the start position.
        photoCache = PhotoSetCache.getOrCreate(PhotoSetCache.cacheKey(photoSetId, position), String.valueOf(hashCode()));
    }
}
