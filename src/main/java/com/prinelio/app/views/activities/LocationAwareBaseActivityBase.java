/*
 * Base for LocationAwareBaseActivity that wires it into Dagger Hilt. Unlike the other bases here,
 * it extends BaseActivity rather than a view-binding base. The constructor registers a listener
 * that calls inject() once a context exists. inject() asks the lazily created activity component
 * for LocationAwareBaseActivityInjector. The default ViewModel factory is wrapped so that Hilt can
 * supply ViewModels.
 */
package com.prinelio.app.views.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class LocationAwareBaseActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first check never sees a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Ensures the injector runs only once, even when subclasses register their own listeners.
     */
    private boolean injected = false;

    LocationAwareBaseActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Called during ComponentActivity.onCreate, so the fields are set before subclass
                // code after super.onCreate.
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The null test is repeated under the lock, so concurrent first calls produce one manager.
        // Later calls do not lock.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook that getComponentManager calls at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set before the component call, so a re-entrant or failed injection is not repeated.
            injected = true;
            ((LocationAwareBaseActivityInjector) generatedComponent()).inject((LocationAwareBaseActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
