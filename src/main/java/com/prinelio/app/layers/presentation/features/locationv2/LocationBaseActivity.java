/*
 * Injects dependencies into LocationActivity, extending BaseActivity. The constructor registers a
 * context-available listener that calls inject(). Guarded by a flag, inject() runs once; it casts
 * the activity component to LocationActivityInjector and passes it the activity.
 * getComponentManager builds the component manager lazily under double-checked locking, and the
 * default ViewModel factory is wrapped with Hilt's activity factories.
 */
package com.prinelio.app.layers.presentation.features.locationv2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LocationBaseActivity extends BaseActivity
    implements GeneratedComponentManager<Object> {
  LocationBaseActivity() {
    // It is registered at construction, so injection happens as soon as the context becomes
    // available.
    _registerContextListener();
  }

  private void _registerContextListener() {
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

  /**
   * volatile lets threads that skip the lock see a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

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

  /**
   * Prevents repeated injection if the context listener is called more than once.
   */
  private boolean injected = false;
  protected void inject() {
    if (!injected) {
      injected = true;
      // This cast fails unless the component implements LocationActivityInjector, and the next
      // line requires the instance to be a LocationActivity.
      LocationActivityInjector injector = (LocationActivityInjector) this.generatedComponent();
      injector.injectLocationActivity((LocationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
