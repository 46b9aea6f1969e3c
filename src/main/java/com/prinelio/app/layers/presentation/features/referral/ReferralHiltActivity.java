package com.prinelio.app.layers.presentation.features.referral;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import xq.c_2;
import xq.e_2;

/**
 * Hilt base for ReferralActivity; injection happens only from the context-available listener.
 */
public abstract class ReferralHiltActivity<VB extends f4.a_2> extends BaseActivityWithViewBinding<VB> implements c_2 {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Injects this activity once its context becomes available.
   */
  ReferralHiltActivity() {
    super();
    // Every later callback is absorbed by the flag in injectOnce.
    addOnContextAvailableListener(new g.b_2() {
      @Override
      public void a(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * @return the lazily created component manager for this activity.
   */
  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: volatile publishes the manager, so at most one is created.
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
      // Set before injecting, so a repeat or a failed injection never runs again.
      injected = true;
      ReferralActivityInjector injector = (ReferralActivityInjector) z4();
      injector.injectReferralActivity((ReferralActivity) e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return uq.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object z4() {
    return getComponentManager().generatedComponent();
  }
}
