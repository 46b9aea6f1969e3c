/*
 * Hooks WalkthroughActivity into Hilt. A listener registered during construction fires when the
 * context is available and calls injectActivity. That method looks up the generated component
 * through a lazily created ActivityComponentManager, casts it to WalkthroughInjector and calls
 * injectWalkthrough with this activity. The manager is created once, under componentLock with a
 * second null check, and reused by generatedComponent. Injection therefore precedes the subclass's
 * onCreate body, and repeated callbacks are ignored.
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

abstract class HiltWalkthroughActivity<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile because it is published by double-checked locking and read outside the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * One-shot flag, set before the injector call, so a second callback is a no-op.
     */
    private boolean injected = false;

    HiltWalkthroughActivity() {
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
     * Default ViewModels are created through Hilt's activity factory, which wraps the superclass
     * factory.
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
     * Runs once per instance, inside componentManager's locked section; subclasses can override
     * it.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((WalkthroughInjector) generatedComponent())
                    .injectWalkthrough((WalkthroughActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
