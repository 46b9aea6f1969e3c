/*
 * Provides the dependency injection plumbing for the item details activity. The injection listener
 * is registered in the constructor, so the activity is injected exactly once, as soon as its
 * context is available. The component manager is created lazily, and its component supplies both
 * the injector and the default view model factory.
 */
package com.prinelio.app.layers.presentation.features.items.add;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class ItemDetailsBaseActivity<VB extends ViewBinding>
        extends BaseActivityWithViewBinding<VB> implements GeneratedComponentManager {
    /**
     * @return The {@link ViewModelProvider.Factory} used to obtain view models scoped to this Activity.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Volatile so the double-checked creation in componentManager() publishes a fully built
     * instance.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Registering here ensures injection happens when the context becomes available, before
     * subclass onCreate code runs.
     */
    ItemDetailsBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        // Guards against a second injection if the listener fires again or inject() is called
        // directly.
        if (injected) {
            return;
        }
        injected = true;

        ((ItemDetailsInjector) generatedComponent())
                .inject((ItemDetailsActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
