/*
 * LiteObserver variant that keeps its value in a plain field, seeded from the builder's initial
 * value, and pushes that value to a new subject as soon as one subscribes, unless it is null.
 */
package com.android;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.subjects.Subject;

class InstantLiteObserver<T> extends LiteObserver<T> {
    private T value;

    static final class InstantBuilder<T> extends LiteObserverBuilder<T> {
        private T initialValue;

        InstantBuilder(LifecycleOwner lifecycleOwner, T initialValue) {
            super(lifecycleOwner);
            this.initialValue = initialValue;
        }

        static Object getInitialValue(InstantBuilder builder) {
            return builder.initialValue;
        }

        @Override
        LiteObserver<T> build() {
            return new InstantLiteObserver<>(this);
        }
    }

    @SuppressWarnings("unchecked")
    InstantLiteObserver(InstantBuilder<T> builder) {
        super(builder);
        // getInitialValue returns Object, so this cast is unchecked; the builder's own type
        // parameter keeps the stored value a T.
        this.value = (T) InstantBuilder.getInitialValue(builder);
    }

    @Override
    T getValue() {
        return value;
    }

    @Override
    void onSubscribe(Subject<T> observer) {
        // A null value emits nothing here, so subscribers first get a value when a Function action
        // produces a non-null one.
        if (value != null) {
            observer.onNext(value);
        }
    }

    @Override
    void setValue(T value) {
        this.value = value;
    }
}
