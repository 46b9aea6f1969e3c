/*
 * Dependency-injection base for SettingsActivity with a view binding of type VB. It lazily creates
 * one ActivityComponentManager. When the context becomes available, it casts that manager's
 * component to SettingsActivityInjector and injects the concrete activity once. Default ViewModel
 * creation goes through Hilt's activity factory.
 */
package com.prinelio.app.layers.presentation.features.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class SettingsHiltActivity<VB extends ViewBinding>
        extends BaseActivityWithViewBinding<VB>
        implements GeneratedComponentManager {
    /**
     * volatile makes the double-checked creation in getComponentManager publish a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, like the class itself. The listener is registered here so injection runs
     * during onCreate, when androidx dispatches context availability.
     */
    SettingsHiltActivity() {

        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-known ViewModels come from Hilt's factory, and all others fall back to the default
        // one.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock, so concurrent callers end up with the same manager.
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
        // Injects at most once per activity instance.
        if (!injected) {
            injected = true;
            SettingsActivityInjector injector = (SettingsActivityInjector) generatedComponent();

            // Throws ClassCastException unless the concrete class is SettingsActivity.
            injector.injectSettingsActivity(((SettingsActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
