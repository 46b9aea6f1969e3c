/*
 * Supplies dependency injection to SharedOrderActivity. The constructor registers a listener that
 * calls injectActivity once the activity's context becomes available. injectActivity lazily builds
 * an ActivityComponentManager, takes its component as SharedOrderActivityComponent and injects
 * this instance cast to SharedOrderActivity. A flag limits injection to one run per instance, and
 * the default view-model factory is wrapped so injected view models can be created.
 */
package com.prinelio.app.layers.presentation.features.order.share;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

public abstract class SharedOrderHiltActivity<VB extends androidx.viewbinding.ViewBinding> extends com.prinelio.app.views.activities.BaseActivityWithViewBinding<VB>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so that threads reading it outside the lock see a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
   * Returns a new ActivityComponentManager.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * Inject Activity.
   */
  protected void injectActivity() {
    // Repeated calls, for example from a subclass, return without injecting a second time.
    if (!injected) {
      injected = true;
      ((SharedOrderActivityComponent) generatedComponent()).injectActivity(
          (SharedOrderActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;

  SharedOrderHiltActivity() {
    super();
    registerInjectionListener();
  }
}
