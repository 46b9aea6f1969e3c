/*
 * Provides Hilt injection for NotificationsActivity. A listener registered in the constructor
 * calls inject() when the activity gets its context. inject() then casts the activity component to
 * NotificationsActivityInjector and injects the activity. The component manager is created lazily
 * and only once. The default ViewModel factory is wrapped so that Hilt-aware ViewModels get their
 * dependencies.
 */
package com.prinelio.app.views.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class NotificationsActivityBase<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first read in getComponentManager cannot see a partly
     * constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Once true, inject() returns without doing anything.
     */
    private boolean injected = false;

    NotificationsActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            // ComponentActivity dispatches this from onCreate, so injected fields are usable
            // immediately after super.onCreate.
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Non-Hilt ViewModels still come from the platform default factory passed in here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // The second null check under the lock stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is flipped before the component call, so a re-entrant or failed injection
            // is not attempted again.
            injected = true;
            ((NotificationsActivityInjector) generatedComponent()).inject((NotificationsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
