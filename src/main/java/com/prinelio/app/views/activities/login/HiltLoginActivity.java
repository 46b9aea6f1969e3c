/*
 * Hooks LoginActivity into Hilt from the login package. A listener added in the constructor calls
 * injectActivity when the context becomes available, which happens before the subclass's onCreate
 * body. injectActivity takes the generated component from a lazily built ActivityComponentManager,
 * casts it to LoginInjector and calls injectLogin with this activity. That manager is created once
 * under componentLock and reused by generatedComponent, so all lookups share one component, and a
 * second context callback does nothing.
 */
package com.prinelio.app.views.activities.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltLoginActivity<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile because componentManager reads it without the lock; this keeps the lazily created
     * manager safely published.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * One-shot guard, set before the injector call rather than after.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this login package can extend it, even though the class
     * itself is public.
     */
    HiltLoginActivity() {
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
     * Hilt's factory now handles default ViewModel creation, with the superclass factory kept as
     * its fallback.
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
     * Called once, inside componentManager's locked section; subclasses may override it.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((LoginInjector) generatedComponent())
                    .injectLogin((LoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
