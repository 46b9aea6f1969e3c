/*
 * Lazily builds a dependency component for an order-details activity and injects the activity as
 * soon as its context is available. The constructor registers a context listener that calls
 * inject. inject casts the component to OrderDetailsActivityInjector and hands it this activity,
 * cast to OrderDetailsActivity. componentManager creates the component at most once, under a lock.
 * ViewModel creation goes through Hilt's activity factory, so ViewModels that need injection can
 * be resolved.
 */
package com.prinelio.app.layers.presentation.features.order.details;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseOrderDetailsActivity<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB>
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked read in componentManager only sees a manager that is already
   * fully built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  // Flag that indicates if injection has happened.
  private boolean injected = false;

  /**
   * Registering in the constructor means injection runs as soon as the context attaches, which is
   * before onCreate in androidx activities.
   */
  BaseOrderDetailsActivity() {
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
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager of type {@link ActivityComponentManager}.
   *
   * <p>Subclasses can override this method to provide their own managers.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context callback does not inject a second
      // time.
      injected = true;
      ((OrderDetailsActivityInjector) generatedComponent())
          .injectActivity(((OrderDetailsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
