/*
 * Helpers for running an RxJava Completable with a given observer, plus two ready-made observers
 * that log errors. One of them also undoes a photo's yum toggle. subscribeWith starts the call
 * itself and returns a cached view of it.
 */
package app.support;

import app.gallery.PhotoSet;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import rx.schedulers.SubscribeObserveTransformer;
import timber.log.Timber;

public class RxSubscriptions {

    public static Completable subscribeWith(Completable apiCall, CompletableObserver observer) {
        // cache() makes the upstream run only once. The subscription just below starts the call,
        // and the returned Completable replays its completion or error instead of calling again.
        final Observable<Object> observable = apiCall.compose(new SubscribeObserveTransformer<>())
                .toObservable()
                .cache();
        observable.ignoreElements().subscribe(observer);

        return observable.ignoreElements();
    }

    public static CompletableObserver createLoggingObserver() {
        return new CompletableObserver() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable ex) {
                Timber.e(ex);
            }
        };
    }

    // On failure puts the photo back into its previous yum state
    public static CompletableObserver createRevertingObserver(final PhotoSet photoSet, final int index, final boolean current) {
        return new CompletableObserver() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable ex) {
                // current is the state set before the call. The photo read at error time is
                // replaced by a copy with the opposite state, so index must still point at the
                // same photo.
                photoSet.replacePhoto(index, photoSet.getPhoto(index).yum(!current), true);
                Timber.e(ex);
            }
        };
    }
}
