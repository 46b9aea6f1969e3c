package com.android;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the actions to run on the value at each lifecycle event of the owner, then observes it.
 */
public abstract class LiteObserverBuilder<T> {

    final LifecycleOwner lifecycleOwner;
    final List<Object> onCreateActions = new ArrayList<>();
    final List<Object> onStartActions = new ArrayList<>();
    final List<Object> onResumeActions = new ArrayList<>();
    final List<Object> onPauseActions = new ArrayList<>();
    final List<Object> onStopActions = new ArrayList<>();
    final List<Object> onDestroyActions = new ArrayList<>();
    final List<Object> onFinishingDestroyActions = new ArrayList<>();

    LiteObserverBuilder(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    abstract LiteObserver<T> build();

    public LiteObserverBuilder<T> onCreate(Consumer<T> action) {
        onCreateActions.add(action);
        return this;
    }

    public LiteObserverBuilder<T> onStart(Consumer<T> action) {
        onStartActions.add(action);
        return this;
    }

    public LiteObserverBuilder<T> onStop(Consumer<T> action) {
        onStopActions.add(action);
        return this;
    }

    /**
     * Registers the observer with the owner's lifecycle; events the owner has already passed are
     * delivered at once.
     */
    public Observable<T> observe() {
        return build().subscribe(BehaviorSubject.<T>create());
    }
}
