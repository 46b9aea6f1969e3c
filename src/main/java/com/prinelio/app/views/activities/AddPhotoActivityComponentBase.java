/*
 * Injects dependencies into the add-photo activity through Dagger Hilt. The constructor registers
 * a context listener, which calls injectActivity. injectActivity fetches the component through
 * getComponentManager and passes the activity to that component's onAddPhotoReady method. The
 * component manager is built lazily on the first lookup and reused for every later one.
 */
package com.prinelio.app.views.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class AddPhotoActivityComponentBase extends RestaurantBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile, so the unsynchronized first read in getComponentManager sees a fully built manager
   * from any thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Stops injectActivity from injecting twice if the context-available callback fires again.
   */
  private boolean injected = false;

  AddPhotoActivityComponentBase() {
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
        // This second null check inside the lock stops two threads that both saw null from each
        // building a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so that a subclass can supply a different manager; getComponentManager calls it at
   * most once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      // Both casts must hold: the component must implement AddPhotoListener and this object must
      // really be an AddPhotoActivity, or a ClassCastException is thrown.
      AddPhotoListener addPhotoListener = (AddPhotoListener) generatedComponent();
      addPhotoListener.onAddPhotoReady((AddPhotoActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

}
