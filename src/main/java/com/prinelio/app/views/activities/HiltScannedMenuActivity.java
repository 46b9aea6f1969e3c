/*
 * Hooks ScannedMenuActivity into Hilt. A listener registered in the constructor runs injection
 * once the activity's context becomes available, which ComponentActivity dispatches at the start
 * of onCreate. Injection lazily builds one ActivityComponentManager, casts its generated component
 * to ScannedMenuActivityInjector and passes in this activity. The same manager also backs
 * generatedComponent, so injection and any later lookups share one component, and subclass fields
 * are filled before the subclass's own onCreate body reads them.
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

abstract class HiltScannedMenuActivity<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the double-checked creation in componentManager hands other threads a fully
     * built manager rather than a partly constructed one.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before the injector call, so a repeated context callback cannot inject twice.
     */
    private boolean injected = false;

    HiltScannedMenuActivity() {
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
     * Wraps the superclass factory in Hilt's activity factory, so ViewModels requested without an
     * explicit factory can be built from the component.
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
     * Called at most once per instance, under componentLock, from componentManager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((ScannedMenuActivityInjector) generatedComponent())
                    .inject((ScannedMenuActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
