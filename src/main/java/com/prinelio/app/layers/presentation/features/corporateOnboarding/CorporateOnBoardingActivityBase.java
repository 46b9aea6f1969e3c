/*
 * Base for CorporateOnBoardingActivity that injects its fields from a lazily built Hilt activity
 * component. The constructor registers a context-available listener that calls inject. inject asks
 * generatedComponent for the component, casts it to CorporateOnBoardingActivityInjector and hands
 * over this activity once, guarded by the injected flag. The default view model factory is routed
 * through Hilt.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CorporateOnBoardingActivityBase<VB extends ViewBinding> extends
    BaseActivityWithViewBinding<VB> implements GeneratedComponentManager {

  /**
   * Registering in the constructor, before any lifecycle callback, puts the listener in place
   * before the activity first gets its context.
   */
  CorporateOnBoardingActivityBase() {
    super();
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Double-checked locking: the volatile read skips the lock once the manager is set, and the
   * second null check under the lock stops two racing threads from each building one.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CorporateOnBoardingActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private boolean injected = false;
}
