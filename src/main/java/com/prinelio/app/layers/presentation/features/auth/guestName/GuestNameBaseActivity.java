package com.prinelio.app.layers.presentation.features.auth.guestName;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

public abstract class GuestNameBaseActivity<VB extends f4.a_2>
        extends com.prinelio.app.views.activities.BaseActivityWithViewBinding<VB>
        implements xq.c_2 {

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The listener is added in the constructor so that injection runs as soon as a context is
     * available, during the activity's creation.
     */
    GuestNameBaseActivity() {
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
     * Double-checked locking: the volatile field and the lock let only one manager be created,
     * even when several threads call this at once.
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
        // The flag is set before injecting, so a second context callback injects nothing, and a
        // failed injection is not retried.
        if (!injected) {
            injected = true;
            GuestNameEntryPoint injector = 
                    (GuestNameEntryPoint)
                            z4();
            GuestNameActivity activity = (GuestNameActivity) xq.e_2.a(this);
            injector.injectGuestNameActivity(activity);
        }
    }
}
