/*
 * Hilt glue for SearchAddressPlacesActivity. A listener registered in the constructor calls
 * inject(), which treats the component from the lazily created manager as a
 * SearchAddressPlacesInjector. The same manager backs generatedComponent() and the default
 * ViewModel factory.
 */
package com.prinelio.app.changeLocation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects the dependencies of {@link SearchAddressPlacesActivity}
 * once a context is available.
 */
public abstract class SearchAddressPlacesBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Declared volatile so the double-checked read in getComponentManager sees a fully built
     * manager without taking the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Ensures injection happens once even if the context-available listener fires again.
     */
    private boolean injected = false;

    SearchAddressPlacesBaseActivity() {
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
        if (!injected) {
            injected = true;
            ((SearchAddressPlacesInjector) generatedComponent()).injectActivity((SearchAddressPlacesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Checks the field, then checks it again under componentLock, so concurrent first calls build
     * a single manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
