/*
 * Gives a view-binding activity Hilt field injection. The constructor registers a listener that
 * calls injectActivity() once a context is available. That method gets the component from a lazily
 * built ActivityComponentManager, casts it to TopUpDoneActivityInjector and passes itself in as a
 * TopUpDoneActivity. View models come through Hilt's activity factory, which wraps the default
 * factory.
 */
package com.prinelio.app.layers.presentation.features.checkout.topup_done;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TopUpDoneActivityBase<VB extends ViewBinding>
    extends BaseActivityWithViewBinding<VB>
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the unlocked null check in componentManager() only sees a fully built manager
   * published by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so subclasses must live in this package.
   */
  TopUpDoneActivityBase() {
    super();
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Set before the call, so a later listener call does nothing, and a throw from injection is
      // not retried.
      injected = true;
      ((TopUpDoneActivityInjector) generatedComponent()).injectTopUpDoneActivity((TopUpDoneActivity) UnsafeCasts.unsafeCast(this));
    }
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
