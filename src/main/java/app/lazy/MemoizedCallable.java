/*
 * Wraps a Callable so its first non-null result is stored in cached and returned by later calls
 * without running the source again. apply chains a second memoized wrapper that reads through this
 * one and passes each result it computes to a consumer.
 */
package app.lazy;

import callables.Callables;
import functional.Consumer;
import functional.Transform;

import java.util.concurrent.Callable;

public class MemoizedCallable<T> implements Callable<T>, Transform<Consumer<T>, MemoizedCallable<T>> {
    final Callable<T> source;
    T cached;

    MemoizedCallable(Callable<T> source) {
        this.source = source;
    }

    public static <T> MemoizedCallable<T> of(Callable<T> callable) {
        return new MemoizedCallable<>(callable);
    }

    /**
     * The consumer runs only when the new wrapper computes, which happens once if the result is
     * non-null.
     */
    @Override
    public MemoizedCallable<T> apply(Consumer<T> consumer) {
        return MemoizedCallable.of(new Callable<T>() {
            @Override
            public T call() throws Exception {
                T res = MemoizedCallable.this.call();
                consumer.accept(res);
                return res;
            }
        });
    }

    @Override
    public T call() {
        // A null result is not cached, so the source runs again on the next call.
        if (cached == null) {
            cached = Callables.call(source);
        }
        return cached;
    }
}
