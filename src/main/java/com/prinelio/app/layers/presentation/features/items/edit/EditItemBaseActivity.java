/*
 * Injects dependencies into EditItemActivity. The constructor registers a context-available
 * listener whose inject() call, run once, casts the activity component to EditItemInjector and
 * passes it the activity. The component manager is created lazily, and the ViewModel factory is
 * wrapped with Hilt's activity defaults.
 */
package com.prinelio.app.layers.presentation.features.items.edit;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class EditItemBaseActivity<VB extends androidx.viewbinding.ViewBinding>
    extends BaseActivityWithViewBinding<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  EditItemBaseActivity() {
    // It is registered in the constructor, so the listener exists before the activity gets its
    // context.
    _registerContextListener();
  }

  private void _registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * volatile lets the double-checked lock in getComponentManager publish a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  public final ActivityComponentManager getComponentManager() {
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

  /**
   * Guards against a second injection if the listener fires again.
   */
  private boolean injected = false;
  protected void inject() {
    if (!injected) {
      injected = true;
      // The component must implement EditItemInjector, and the subclass must be EditItemActivity,
      // or these casts fail.
      EditItemInjector injector = (EditItemInjector) this.generatedComponent();
      injector.injectEditItemActivity((EditItemActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
