/*
 * Injects ReferralActivity through Hilt. The constructor adds a listener that calls injectOnce
 * when the context becomes available. injectOnce casts the component of the lazily created
 * ActivityComponentManager to ReferralActivityInjector and injects this activity at most once.
 * View models use Hilt's activity factory wrapped around the default one.
 */
package com.prinelio.app.layers.presentation.features.referral;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;


public abstract class ReferralHiltActivity<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  /**
   * The field is volatile so that the manager built inside the lock is published fully to other
   * threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so a repeated context callback, or a retry after an exception, does not
   * inject a second time.
   */
  private boolean injected = false;

  /**
   * Injects this activity once its context becomes available.
   */
  ReferralHiltActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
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
    // The inner null check under componentLock stops two threads that both saw null from each
    // building a manager.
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
      ReferralActivityInjector injector = (ReferralActivityInjector) generatedComponent();
      injector.injectReferralActivity((ReferralActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's activity factory, so view models of this activity can
    // be injected.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
