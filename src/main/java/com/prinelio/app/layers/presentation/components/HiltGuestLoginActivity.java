/*
 * Injects GuestLoginSheetActivity once its context becomes available, through a listener
 * registered in the constructor. The component manager behind the injection is created lazily on
 * its first request and is then reused. generatedComponent and the view-model factory both reach
 * dependencies through it. The injected flag limits injection to a single run.
 */
package com.prinelio.app.layers.presentation.components;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link GuestLoginSheetActivity}; injects it once its context is available.
 */
public abstract class HiltGuestLoginActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile, so a manager published by one thread is seen fully built by other threads that read
   * it without the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltGuestLoginActivity() {
    super();
    // Registered in the constructor, so the listener is already in place when the context becomes
    // available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Lazily created with double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    // The unlocked check keeps later calls cheap, and the second check inside the lock stops two
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Returns a new component manager for this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models requested by this activity can be built with
    // injected dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the activity, only on the first call.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated context-available callback does not inject a second
      // time.
      injected = true;
      ((GuestLoginActivityEntryPoint) generatedComponent()).inject((GuestLoginSheetActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
