/*
 * Injects RegistrationIntentService from its service component when the service is created.
 * onCreate calls inject before the superclass, inject casts the component to
 * RegistrationServiceInjector, and getComponentManager lazily builds the one
 * ServiceComponentManager.
 */
package com.prinelio.app.services;

import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of RegistrationIntentService: injects the service through the generated component when it is created.
 */
public abstract class RegistrationBaseService extends JobIntentService implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a manager created under the lock is seen whole by the unlocked read.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        // Injection comes first, so fields are set before the base service's own onCreate runs.
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager getComponentManager() {
        // The second null check, inside the lock, keeps concurrent first calls from creating two
        // managers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // The flag makes any later call a no-op, so injection happens once.
        if (!injected) {
            injected = true;
            ((RegistrationServiceInjector) generatedComponent()).inject((RegistrationIntentService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
