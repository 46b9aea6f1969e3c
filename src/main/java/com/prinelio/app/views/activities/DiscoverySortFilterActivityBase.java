package com.prinelio.app.views.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class DiscoverySortFilterActivityBase<VB extends f4.a_2> extends BaseActivityWithViewBinding<VB> implements xq.c_2 {
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    DiscoverySortFilterActivityBase() {
        // Registered in the constructor so inject() runs as soon as a context is available.
        registerContextListener();
    }

    private void registerContextListener() {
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

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once set, and the inner check
        // keeps it to one manager.
        if (componentManager == null) {
            synchronized (lock) {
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
        if (!injected) {
            // Set first, so a failing injection is not retried; the component must implement
            // DiscoverySortFilterInjector or the cast throws.
            injected = true;
            ((DiscoverySortFilterInjector) z4()).injectDiscoverySortFilter((DiscoverySortFilterActivity) xq.e_2.a(this));
        }
    }

    @Override
    public final Object z4() {
        return getComponentManager().generatedComponent();
    }
}
