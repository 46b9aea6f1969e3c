/*
 * Hooks SingleReviewActivity into Hilt. A listener added in the constructor triggers
 * injectActivity as soon as a context is available, ahead of the subclass's onCreate body.
 * injectActivity asks the lazily built ActivityComponentManager for its generated component, casts
 * it to SingleReviewActivityInjector and hands over this activity. componentManager and
 * generatedComponent share that single manager instance, created with double-checked locking on
 * componentLock, so every component lookup on this activity returns the same object.
 */
package com.prinelio.app.views.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltSingleReviewActivity<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB>
        implements GeneratedComponentManagerHolder {

    /**
     * Read without locking on the fast path, so volatile is needed for safe publication of the
     * lazily created manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Once true, injectActivity does nothing; it is set before injecting, so a second callback is
     * ignored.
     */
    private boolean injected = false;

    HiltSingleReviewActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * Lets ViewModels obtained with the default factory receive Hilt-provided dependencies,
     * falling back to the superclass factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; runs once, inside the synchronized block in componentManager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((SingleReviewActivityInjector) generatedComponent())
                    .inject((SingleReviewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
