/*
 * Adds dependency injection to a view-binding activity: a listener registered in the constructor
 * injects the activity once through its activity component when its context becomes available. The
 * component comes from a lazily created ActivityComponentManager, and the default view-model
 * factory is wrapped so injected view models can be built.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v1;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TagsActivityBase<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked lock in getComponentManager publishes a fully built manager to
   * other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registering here puts the listener in place before creation dispatches the context-available
   * callback.
   */
  TagsActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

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

  /**
   * The flag, set before the call and never cleared, keeps a second callback from injecting again.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((TagsActivityInjector) generatedComponent()).injectTagsActivity(UnsafeCasts.<TagsActivity>unsafeCast(this));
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
}
