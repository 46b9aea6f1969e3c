package io.objectbox.rx;

import java.util.List;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscription;
import io.reactivex.Observable;

/**
 * Stand-in for ObjectBox's RxJava binding (objectbox-rxjava, not served here): an Observable that
 * emits a query's results now and again after each change to its box, until it is disposed.
 */
public final class RxQuery {

    private RxQuery() {
    }

    public static <T> Observable<List<T>> observable(final Query<T> query) {
        return Observable.create(emitter -> {
            DataSubscription subscription = query.subscribe().observer(data -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(data);
                }
            });
            emitter.setCancellable(subscription::cancel);
        });
    }
}
