/*
 * Hilt base for the search-menu-items activity: it creates one ActivityComponentManager lazily and
 * injects the activity's members at most once, when a context first becomes available. Injection
 * casts the generated component to SearchMenuItemsActivityComponent and this object to
 * SearchMenuItemsActivity, so the concrete subclass must be that activity.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu.search;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltSearchMenuItemsActivity<VB extends androidx.viewbinding.ViewBinding>
    extends BaseActivityWithViewBinding<VB>
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked creation in componentManager gives other threads a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so subclasses live in this package. The listener is registered here, before
   * any lifecycle callback, so injection happens the first time a context is available.
   */
  HiltSearchMenuItemsActivity() {
    setupInjectionListener();
  }

  private void setupInjectionListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, which stays the fallback for view models Hilt does not
    // create.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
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
      ((SearchMenuItemsActivityComponent) generatedComponent())
          .inject((SearchMenuItemsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
