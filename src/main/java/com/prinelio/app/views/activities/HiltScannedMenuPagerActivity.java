/*
 * Hooks ScannedMenuPagerActivity into Hilt. The constructor registers a context-available
 * listener, and that listener calls injectActivity before the subclass's onCreate body runs.
 * injectActivity fetches the generated component through a lazily created
 * ActivityComponentManager, casts it to ScannedMenuPagerActivityInjector and injects this
 * activity. The manager is created once under a per-instance lock and reused by
 * generatedComponent, so every caller sees the same component; the cast fails with
 * ClassCastException if that component does not implement the injector interface.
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

public abstract class HiltScannedMenuPagerActivity<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile because componentManager reads it outside the lock; without it another thread could
     * see a non-null but incompletely built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards against double injection; it is flipped before injecting, not after.
     */
    private boolean injected = false;

    HiltScannedMenuPagerActivity() {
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
     * Routes default ViewModel creation through Hilt while keeping the superclass factory as the
     * fallback.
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
     * Subclasses may override this to supply another manager; componentManager calls it only once
     * per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((ScannedMenuPagerActivityInjector) generatedComponent())
                    .inject((ScannedMenuPagerActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
