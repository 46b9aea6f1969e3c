/*
 * Base class for GuestNameActivity that connects it to Hilt's activity component and injects its
 * fields. The constructor registers a context-available listener that calls inject(). inject()
 * gets the single ActivityComponentManager from getComponentManager(), casts its component to
 * GuestNameEntryPoint and passes this activity to injectGuestNameActivity. ViewModels are built
 * through Hilt's activity factory, which is layered over the default factory.
 */
package com.prinelio.app.layers.presentation.features.auth.guestName;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

public abstract class GuestNameBaseActivity<VB extends ViewBinding>
        extends com.prinelio.app.views.activities.BaseActivityWithViewBinding<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Created at most once. It is volatile so that a thread reading it as non-null outside the
     * lock also sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    GuestNameBaseActivity() {
        setupContextListener();
    }

    /**
     * Injection waits until the activity's context is available, which AndroidX dispatches during
     * ComponentActivity.onCreate. Injected fields are therefore set before a subclass's code after
     * super.onCreate runs.
     */
    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply ViewModels, falling back to the default factory it wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The lock ensures that concurrent first callers trigger only one createComponentManager call.
     */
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Injects the activity's dependencies only once.
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second context-available event returns
            // without injecting again.
            injected = true;
            GuestNameEntryPoint injector = 
                    (GuestNameEntryPoint)
                            generatedComponent();
            // The runtime object must be a GuestNameActivity, or this cast throws
            // ClassCastException.
            GuestNameActivity activity = (GuestNameActivity) UnsafeCasts.unsafeCast(this);
            injector.injectGuestNameActivity(activity);
        }
    }
}
