package com.prinelio.app.layers.presentation.features.campaignActivation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class CampaignActivationBaseActivity<VB extends f4.a_2> extends BaseActivityWithViewBinding<VB> implements xq.c_2 {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so subclasses must live in this package. The listener runs inject() when a
   * context arrives, not at construction.
   */
  CampaignActivationBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new g.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  /**
   * Double-checked locking. The volatile field and the lock make createComponentManager run at
   * most once across threads.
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
    // Repeated context callbacks must not inject twice.
    if (!injected) {
      injected = true;
      ((CampaignActivationActivityInjector) z4()).inject((CampaignActivationActivity) xq.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return uq.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The manager is created lazily on the first call.
   */
  @Override
  public final Object z4() {
    return getComponentManager().generatedComponent();
  }
}
