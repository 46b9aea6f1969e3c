/*
 * Dependency-injection base for SearchActivity with a view binding of type VB. A lazily created
 * ActivityComponentManager supplies the component. When the context becomes available, that
 * component is cast to SearchActivityInjector and injects the concrete activity once. ViewModels
 * are created through Hilt's activity factory.
 */
package com.prinelio.app.layers.presentation.features.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SearchBaseActivity<VB extends ViewBinding> extends BaseActivityWithViewBinding<VB>
    implements GeneratedComponentManager {
  /**
   * volatile makes the double-checked creation below publish a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Package-private, so subclasses must live in this package. The listener registered here injects
   * during onCreate, when androidx dispatches context availability.
   */
  SearchBaseActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two racing threads from each building a manager.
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
    // The guard ensures injection happens once per instance.
    if (!injected) {
      injected = true;
      SearchActivityInjector injector = (SearchActivityInjector) generatedComponent();

      // Throws ClassCastException if the concrete class is not SearchActivity.
      injector.injectSearchActivity(((SearchActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-provided ViewModels are built by Hilt and others fall back
    // to the default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
