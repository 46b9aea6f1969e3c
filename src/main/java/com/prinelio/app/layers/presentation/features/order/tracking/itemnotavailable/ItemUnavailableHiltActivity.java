/*
 * Injects ItemUnavailableActivity through Hilt. The constructor registers a listener that calls
 * injectOnce once the context exists. injectOnce asks the lazily created ActivityComponentManager
 * for the component, casts it to ItemUnavailableActivityInjector and injects this activity at most
 * once. View models get Hilt's activity factory wrapped around the default one.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ItemUnavailableHiltActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivityWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  /**
   * The field is volatile so that the double-checked locking in getComponentManager publishes a
   * fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injection call, so a later context callback, or a retry after an exception,
   * never injects twice.
   */
  private boolean injected = false;

  /**
   * Injects this activity once its context becomes available.
   */
  ItemUnavailableHiltActivity() {
    super();
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * @return the lazily created component manager for this activity.
   */
  public final ActivityComponentManager getComponentManager() {
    // The second null check inside the lock keeps two threads that both saw null from each
    // creating a manager.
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
   * Creates the component manager for this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects this activity once.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ItemUnavailableActivityInjector injector = (ItemUnavailableActivityInjector)
          generatedComponent();
      injector.injectItemUnavailableActivity((ItemUnavailableActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the default one, so view models of this activity can receive
    // injected values.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
