/*
 * Runs user actions at each Android lifecycle event of one LifecycleOwner and publishes value
 * changes through an RxJava Subject. subscribe stores the subject, lets the subclass emit an
 * initial value, then registers with the owner's lifecycle; each event handler then walks its
 * action list, where a Consumer reads the current value and a Function replaces it and emits the
 * result. Subclasses decide how the value is stored.
 */
package com.android;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public abstract class LiteObserver<T> implements LifecycleObserver {

    private final LifecycleOwner lifecycleOwner;
    /**
     * Each list is the builder's own object, assigned without copying.
     */
    private final List<Object> onCreateActions;
    private final List<Object> onStartActions;
    private final List<Object> onResumeActions;
    private final List<Object> onPauseActions;
    private final List<Object> onStopActions;
    private final List<Object> onDestroyActions;
    private final List<Object> onFinishingDestroyActions;

    /**
     * Set by subscribe; event handlers and applyFunction write to it, so subscribe has to run
     * before any action fires.
     */
    private Subject<T> observer;

    LiteObserver(LiteObserverBuilder<T> builder) {
        this.lifecycleOwner = builder.lifecycleOwner;
        this.onCreateActions = builder.onCreateActions;
        this.onStartActions = builder.onStartActions;
        this.onResumeActions = builder.onResumeActions;
        this.onPauseActions = builder.onPauseActions;
        this.onStopActions = builder.onStopActions;
        this.onDestroyActions = builder.onDestroyActions;
        this.onFinishingDestroyActions = builder.onFinishingDestroyActions;
    }

    abstract T getValue();

    abstract void setValue(T value);

    @SuppressWarnings("unchecked")
    private void dispatchAction(Object action) throws Exception {
        if (action instanceof Consumer) {
            Consumer<T> consumer = (Consumer<T>) action;
            consumer.accept(getValue());
        } else if (action instanceof Function) {
            Function<T, T> transform = (Function<T, T>) action;
            applyFunction(transform);
        }
    }

    void onSubscribe(Subject<T> observer) {
    }

    private boolean isActivityFinishing() {
        return lifecycleOwner instanceof Activity
                && ((Activity) lifecycleOwner).isFinishing();
    }

    /**
     * A Fragment with no host Activity counts as finished, as does one whose Activity is
     * finishing.
     */
    private boolean isFragmentFinished() {
        return lifecycleOwner instanceof Fragment
                && (((Fragment) lifecycleOwner).getActivity() == null
                || ((Fragment) lifecycleOwner).getActivity().isFinishing());
    }

    /**
     * Example: value 2 and a Function doubling it store 4, then emit 4. A null result is stored
     * but not emitted; any Throwable from apply ends the subject with onError instead of
     * propagating.
     */
    private void applyFunction(Function<T, T> transform) {
        try {
            setValue(transform.apply(getValue()));
            if (getValue() != null) {
                this.observer.onNext(getValue());
            }
        } catch (Throwable ex) {
            observer.onError(ex);
        }
    }

    Observable<T> subscribe(Subject<T> observer) {
        this.observer = observer;
        // The subject is stored before onSubscribe and before registering, because both the
        // initial emission and the lifecycle callbacks that can follow registration use it.
        onSubscribe(observer);
        lifecycleOwner.getLifecycle().addObserver(this);
        return this.observer;
    }

    void subscribeDefault() {
        subscribe(BehaviorSubject.create());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() throws Exception {
        for (Object action : onCreateActions) {
            dispatchAction(action);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() throws Exception {
        for (Object action : onDestroyActions) {
            dispatchAction(action);
        }
        // Finishing actions run only when the Activity, or the Fragment's host, is going away, and
        // always after the ordinary destroy actions.
        if ((isActivityFinishing() || isFragmentFinished())) {
            for (Object action : onFinishingDestroyActions) {
                dispatchAction(action);
            }
        }
        observer.onComplete();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() throws Exception {
        for (Object action : onPauseActions) {
            dispatchAction(action);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() throws Exception {
        for (Object action : onResumeActions) {
            dispatchAction(action);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() throws Exception {
        for (Object action : onStartActions) {
            dispatchAction(action);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() throws Exception {
        for (Object action : onStopActions) {
            dispatchAction(action);
        }
    }
}
