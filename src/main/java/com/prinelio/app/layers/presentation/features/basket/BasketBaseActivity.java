/*
 * Base class for BasketActivity that lets Hilt inject it. The constructor adds a context-available
 * listener whose single job is to call inject(). inject() obtains one lazily built
 * ActivityComponentManager, casts the component it returns to BasketActivityInjector and passes
 * this activity to injectBasketActivity. The default ViewModel factory is wrapped by Hilt's
 * activity factory.
 */
package com.prinelio.app.layers.presentation.features.basket;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

abstract class BasketBaseActivity<VB extends androidx.viewbinding.ViewBinding>
        extends BaseActivityWithViewBinding<VB>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built on first use and then reused. volatile makes the lock-free null check see a complete
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BasketBaseActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        // Injection waits for the activity's context, so injected fields exist once super.onCreate
        // has run in BasketActivity.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking ensures createComponentManager runs once even if several threads ask
     * first.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // Injects the activity's dependencies only once.
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated context-available callback does
            // nothing.
            injected = true;
            BasketActivityInjector injector = 
                    (BasketActivityInjector)
                            generatedComponent();
            // This cast throws ClassCastException unless the runtime object is a BasketActivity.
            BasketActivity activity = (BasketActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.injectBasketActivity(activity);
        }
    }
}
