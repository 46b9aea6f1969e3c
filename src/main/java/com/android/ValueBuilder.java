package com.android;

import androidx.lifecycle.LifecycleOwner;

/**
 * Holds the value that LiteCycle.of was given until the lifecycle owner is named.
 */
public class ValueBuilder<T> {

    private final T value;

    ValueBuilder(T value) {
        this.value = value;
    }

    public LiteObserverBuilder<T> forLifeCycle(LifecycleOwner lifecycleOwner) {
        return new InstantLiteObserver.InstantBuilder<>(lifecycleOwner, value);
    }
}
