/*
 * LiteObserver variant whose value is reached through a MemoizedCallable: the constructor wraps
 * the builder's callable, getValue goes through lazyValue.call(), and setValue swaps in a callable
 * that returns the new value. There is no onSubscribe override, so nothing is emitted when a
 * subject subscribes.
 */
package com.android;

import androidx.lifecycle.LifecycleOwner;

import app.lazy.MemoizedCallable;

import java.util.concurrent.Callable;

class LazyLiteObserver<T> extends LiteObserver<T> {

    static final class LazyBuilder<T> extends LiteObserverBuilder<T> {
        private Callable<T> callable;


        LazyBuilder(LifecycleOwner lifecycleOwner, Callable<T> callable) {
            super(lifecycleOwner);
            this.callable = callable;
        }

        static Callable getCallable(LazyBuilder<?> builder) {
            return builder.callable;
        }

        @Override
        LiteObserver<T> build() {
            return new LazyLiteObserver<>(this);
        }
    }

    private MemoizedCallable<T> lazyValue;

    /**
     * The value is captured as a final local, so the returned callable yields exactly that object
     * on every call.
     */
    private Callable<T> createCallable(final T value) {
        return new Callable<T>() {
            @Override
            public T call() throws Exception {
                return value;
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    T getValue() {
        return lazyValue.call();
    }

    @Override
    @SuppressWarnings("unchecked")
    void setValue(T value) {
        lazyValue = MemoizedCallable.of(createCallable(value));
        lazyValue.call();
    }

    private LazyLiteObserver(LazyBuilder<T> builder) {
        super(builder);
        lazyValue = MemoizedCallable.of(LazyBuilder.getCallable(builder));
    }
}
