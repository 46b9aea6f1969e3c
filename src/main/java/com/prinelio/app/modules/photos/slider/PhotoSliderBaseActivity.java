/*
 * Gives PhotoSliderActivity its activity component and injects it once. A context-available
 * callback registered in the constructor calls inject, which casts the component to
 * PhotoSliderInjector and hands it this activity. getComponentManager builds a single
 * ActivityComponentManager on first use and generatedComponent goes through it, so every caller
 * sees the same component. ViewModel creation is routed through Hilt's activity factory.
 */
package com.prinelio.app.modules.photos.slider;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for PhotoSliderActivity: injects it through PhotoSliderInjector once a context is available.
 */
public abstract class PhotoSliderBaseActivity<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked read in getComponentManager sees a manager created under
     * componentLock in full.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    PhotoSliderBaseActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: no lock once the field is set, and a recheck under the lock so
        // racing first calls build only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // A second callback finds injected already true and does nothing; the cast to
        // PhotoSliderActivity throws ClassCastException for any other subclass.
        if (!injected) {
            injected = true;
            ((PhotoSliderInjector) generatedComponent()).injectPhotoSliderActivity((PhotoSliderActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
