/*
 * Dependency-injection base for RestaurantsFilterActivity with a view binding of type VB. It
 * creates one ActivityComponentManager lazily. When the context becomes available, it casts that
 * manager's component to RestaurantsFilterActivityInjector and injects the concrete activity once.
 * Default ViewModel creation goes through Hilt's activity factory.
 */
package com.prinelio.app.layers.presentation.features.restaurantsFilter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RestaurantsFilterBaseActivity<VB extends ViewBinding>
        extends BaseActivityWithViewBinding<VB>
        implements GeneratedComponentManager {
    /**
     * volatile lets the double-checked creation in getComponentManager publish a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in this package can extend the class.
     * Registering here makes injection run when androidx dispatches context availability during
     * onCreate.
     */
    RestaurantsFilterBaseActivity() {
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

    public final ActivityComponentManager getComponentManager() {
        // Checked again inside the lock, so two threads racing here create only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        // The flag limits injection to at most once per instance.
        if (!injected) {
            injected = true;
            RestaurantsFilterActivityInjector injector = (RestaurantsFilterActivityInjector) generatedComponent();

            // unsafeCast only silences the generic check. The cast to RestaurantsFilterActivity
            // throws ClassCastException if another subclass extends this base.
            injector.injectRestaurantsFilterActivity(((RestaurantsFilterActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one: ViewModels known to Hilt are built by it, and the
        // rest fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
