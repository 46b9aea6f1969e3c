/*
 * Loads notifications from SocialApi for NotificationsView and also seeds the shared PhotoSetCache
 * with single photos. Only one notifications request is tracked, and each load disposes the
 * previous one. Cache entries pair this presenter's hashCode with a restaurant id, and the ids are
 * recorded so that clearPhotoCache can remove the same entries later.
 */
package app.presenter;

import com.prinelio.app.models.NotificationsResponse;
import com.prinelio.app.models.Photo;

import io.reactivex.disposables.Disposable;

import app.config.source.SocialApi;
import app.gallery.PhotoSet;
import app.gallery.PhotoSetCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.schedulers.SubscribeObserveTransformer;

import io.reactivex.observers.DisposableObserver;

public class NotificationsPresenter implements NotificationsPresenterContract {

    private final NotificationsView view;
    private final SocialApi notificationsRepository;
    private Disposable disposables;
    /**
     * Restaurant ids cached by cachePhoto. The same id can appear more than once, and
     * clearPhotoCache does not empty the list.
     */
    private final List<String> pendingPhotoKeys = new ArrayList<>();

    public NotificationsPresenter(NotificationsView view, SocialApi repository) {

        this.view = view;
        this.notificationsRepository = repository;
    }

    private void disposeRequest() {

        if(disposables != null)
            disposables.dispose();
    }

    @Override
    public void loadNotifications(String type, String userId) {

        // Disposes the earlier request before starting a new one, so an older response cannot
        // overwrite a newer one.
        disposeRequest();
        view.setLoading(true);

        this.disposables =
                notificationsRepository.getNotifications(type, userId, 20)
                        .compose(new SubscribeObserveTransformer<>())
                        .subscribeWith(new DisposableObserver<NotificationsResponse>() {

                    @Override
                    public void onNext(NotificationsResponse response) {
                        view.setLoading(false);
                        view.showNotifications(response);
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.setLoading(false);
                        view.showError(error);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    public void clearPhotoCache() {

        // The presenter's hashCode keeps its cache entries apart from those of other instances.
        String hashCode = String.valueOf(this.hashCode());

        for(String key: this.pendingPhotoKeys) {

            PhotoSetCache.remove(hashCode, key);
        }
    }

    @Override
    public void onDestroy() {
        disposeRequest();
    }


    public void cachePhoto(String restaurantId, String photoUrl) {

        String hashCode = String.valueOf(this.hashCode());

        PhotoSet photoSet = PhotoSetCache.getOrCreate(restaurantId, hashCode);

        // Any photos already in the set are dropped, so it holds only the single photo added next.
        photoSet.clear();
        // A null photoUrl is replaced with an empty string before createPhoto is called.
        photoSet.addPhotos(
                Collections.singletonList(Photo.Companion.createPhoto(restaurantId, photoUrl != null ? photoUrl : "")),
                0);
        photoSet.setSelectedPosition(1);
        // Recorded after caching, so that clearPhotoCache can later remove this entry.
        this.pendingPhotoKeys.add(restaurantId);
    }
}
