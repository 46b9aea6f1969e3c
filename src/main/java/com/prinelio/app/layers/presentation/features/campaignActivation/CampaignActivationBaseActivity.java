/*
 * Injects a view-binding activity once, from an ActivityComponentManager that is created on first
 * use. The constructor registers a context-available listener that calls inject, so injection
 * waits until the activity has a context. generatedComponent reaches the component through
 * getComponentManager, and the ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package com.prinelio.app.layers.presentation.features.campaignActivation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CampaignActivationBaseActivity<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  CampaignActivationBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // Runs inject when the activity reports its context is available, instead of in the
    // constructor, where none exists yet.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // The volatile field and componentManagerLock make createComponentManager run at most once per
    // activity.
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
   * Override point; getComponentManager calls it only while holding the lock, and only once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set first, so repeated callbacks inject only once; the cast below needs a
      // CampaignActivationActivity.
      injected = true;
      ((CampaignActivationActivityInjector) generatedComponent()).inject((CampaignActivationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Returns a factory from DefaultViewModelFactories built around the superclass's default one.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
