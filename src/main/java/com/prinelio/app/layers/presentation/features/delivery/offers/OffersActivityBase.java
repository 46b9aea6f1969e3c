/*
 * Gives a view-binding activity dependency injection through Dagger Hilt. The constructor
 * registers a context-available listener that runs inject(). inject() casts the component from
 * componentManager() to OffersActivityInjector and injects this activity a single time, guarded by
 * the injected flag. The component manager is created lazily under componentLock and reused by
 * every later call. The default ViewModel factory is routed through Hilt's activity factory, which
 * keeps the inherited factory as its fallback.
 */
package com.prinelio.app.layers.presentation.features.delivery.offers;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.viewbinding.ViewBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OffersActivityBase<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the manager assigned inside the lock is seen complete by threads that skip the
   * lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Guards inject(): it is set before the component is used, so a second context callback does
   * nothing.
   */
  private boolean injected = false;

  OffersActivityBase() {
    setupContextListener();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the superclass factory as the delegate inside Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook; the double-checked block in componentManager() calls it at most once per
   * activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((OffersActivityInjector) generatedComponent()).injectOffersActivity(UnsafeCasts.unsafeCast(this)
          );
    }
  }
}
