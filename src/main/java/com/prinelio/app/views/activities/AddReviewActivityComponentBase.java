/*
 * Injects dependencies into the add-review activity through Dagger Hilt. The constructor hooks a
 * context-available listener that calls injectActivity. injectActivity looks up the component via
 * getComponentManager and hands the activity to its onAddReviewReady method. The manager is
 * created once, on first use, and every later lookup reuses it.
 */
package com.prinelio.app.views.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class AddReviewActivityComponentBase extends RestaurantBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile, so the lock-free read in getComponentManager never sees a half-constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps injection to a single run even if the context callback is delivered more than once.
   */
  private boolean injected = false;

  AddReviewActivityComponentBase() {
    registerInjectionListener();
  }

  // Injects the activity as soon as its context becomes available
  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The re-check under the lock stops two threads that both passed the outer check from
        // creating two managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so that a subclass can swap in its own manager; getComponentManager calls this only
   * once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      // The component must implement AddReviewListener, and the runtime class must be
      // AddReviewActivity; otherwise a ClassCastException is thrown.
      AddReviewListener addReviewListener = (AddReviewListener) generatedComponent();
      addReviewListener.onAddReviewReady((AddReviewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

}
