package com.prinelio.app.layers.presentation.features.basket;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

/**
 * Same injection setup as the guest name screen, but the component must implement
 * BasketActivityInjector.
 */
abstract class BasketBaseActivity<VB extends f4.a_2>
        extends BaseActivityWithViewBinding<VB>
        implements xq.c_2 {

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BasketBaseActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return uq.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object z4() {
        return getComponentManager().z4();
    }

    /**
     * Volatile field plus double-checked lock: one component manager per activity, even when first
     * reached from several threads.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    // Injects the activity's dependencies only once.
    protected void inject() {
        // Setting the flag first means a repeated context callback, or a failed injection, never
        // injects twice.
        if (!injected) {
            injected = true;
            BasketActivityInjector injector = 
                    (BasketActivityInjector)
                            z4();
            BasketActivity activity = (BasketActivity) xq.e_2.a(this);
            injector.injectBasketActivity(activity);
        }
    }
}
