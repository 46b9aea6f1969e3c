/*
 * Connects EditProfileActivity to Dagger Hilt. The constructor registers a listener, and once a
 * context exists that listener calls inject(). inject() takes the activity component from an
 * ActivityComponentManager built on first use and calls EditProfileInjector.injectEditProfile.
 * ViewModel creation through the default factory is routed through Hilt.
 */
package com.prinelio.app.views.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class EditProfileActivityBase<VB extends androidx.viewbinding.ViewBinding> extends BaseActivityWithViewBinding<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Guards inject() so that dependencies are assigned only once.
     */
    private boolean injected = false;

    EditProfileActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            // Invoked from ComponentActivity.onCreate, so injection is complete before subclass
            // onCreate code that follows super.onCreate.
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // Only the first caller builds the manager, under the lock. Every later caller returns the
        // cached one without locking.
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
            // Set before the component call, so a repeated or re-entrant inject() returns
            // immediately.
            injected = true;
            ((EditProfileInjector) generatedComponent()).injectEditProfile((EditProfileActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
