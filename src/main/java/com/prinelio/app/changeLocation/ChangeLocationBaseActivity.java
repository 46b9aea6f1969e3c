/*
 * Connects ChangeLocationActivity to Hilt injection. The constructor registers a context-available
 * listener that calls inject(), which casts the generated component to ChangeLocationInjector and
 * passes it the activity once. The component manager is created lazily under double-checked
 * locking and also supplies the default ViewModel factory.
 */
package com.prinelio.app.changeLocation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import androidx.viewbinding.ViewBinding;

abstract class ChangeLocationBaseActivity<VB extends ViewBinding>
        extends BaseActivityWithViewBinding<VB> implements GeneratedComponentManager<Object> {

    /**
     * Declared volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject(), so later context-available events do not inject a second time.
     */
    private boolean injected = false;

    ChangeLocationBaseActivity() {
        // Registered in the constructor so injection happens as the context becomes available,
        // before the subclass's onCreate code reads injected fields.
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory in Hilt's activity factory so ViewModels can receive
        // injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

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

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ChangeLocationInjector) generatedComponent()).injectActivity((ChangeLocationActivity) UnsafeCasts.unsafeCast(
                    this));
        }
    }
}
