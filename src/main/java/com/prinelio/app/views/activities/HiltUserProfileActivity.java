/*
 * Hooks UserProfileActivity into Hilt. The constructor registers a context-available listener,
 * which calls injectActivity once at the start of onCreate. injectActivity casts the generated
 * component, taken from a single lazily created ActivityComponentManager, to UserProfileInjector
 * and calls injectUserProfile with this activity. The manager is built at most once, via
 * double-checked locking on a per-instance lock, and generatedComponent returns the same
 * component, so injected fields are in place before the subclass's onCreate body uses them.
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

abstract class HiltUserProfileActivity<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the unlocked null check in componentManager cannot observe a half-built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Makes injection one-shot; it is flipped before the injector runs.
     */
    private boolean injected = false;

    HiltUserProfileActivity() {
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
     * Swaps in Hilt's factory for default ViewModel creation, keeping the superclass factory
     * underneath.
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
     * Protected so subclasses can provide a different manager; componentManager invokes it only
     * once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((UserProfileInjector) generatedComponent())
                    .injectUserProfile((UserProfileActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
