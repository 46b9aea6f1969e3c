/*
 * Gives WalletTopUpActivity its activity component and injects it once. The constructor registers
 * a context-available callback that calls injectActivity, which casts the component to
 * WalletTopUpActivityInjector and passes this activity in. componentManager creates one
 * ActivityComponentManager lazily, and generatedComponent reads the component through it, so
 * injection and every later caller share the same component.
 */
package com.prinelio.app.layers.presentation.features.wallet;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for WalletTopUpActivity: owns the activity component, so the top-up fragment (a Hilt
 * fragment) can build its own component from it. Injection runs from the context-available
 * callback registered in the constructor.
 */
public abstract class WalletTopUpHiltActivity<VB extends ViewBinding>
    extends BaseActivityWithViewBinding<VB>
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that a manager published under the lock is seen whole by the unlocked read in
   * componentManager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  WalletTopUpHiltActivity() {
    super();
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  /**
   * Double-checked locking: once the field is set it is returned without locking, and the second
   * null check inside the lock stops two threads that both saw null from building two managers.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void injectActivity() {
    // The flag makes a second context callback do nothing, so fields are injected once per
    // instance; the checked cast throws ClassCastException if a subclass other than
    // WalletTopUpActivity reaches here.
    if (!injected) {
      injected = true;
      ((WalletTopUpActivityInjector) generatedComponent())
          .injectWalletTopUpActivity((WalletTopUpActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes ViewModel creation through Hilt's activity factory, which keeps the superclass
    // factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
