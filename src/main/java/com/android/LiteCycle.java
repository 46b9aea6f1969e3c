/*
 * Entry point: of(value) starts a ValueBuilder holding the given value.
 */
package com.android;

import androidx.lifecycle.LifecycleObserver;

public class LiteCycle implements LifecycleObserver {

    public static <T> ValueBuilder<T> of(T value) {
        return new ValueBuilder<>(value);
    }
}
