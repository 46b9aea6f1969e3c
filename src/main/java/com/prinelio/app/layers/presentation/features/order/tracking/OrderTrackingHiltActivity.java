/*
 * Supplies dependency injection to OrderTrackingActivityV2 on top of BaseActivity. The constructor
 * registers a listener that runs injectActivity once the context is available. injectActivity
 * lazily builds an ActivityComponentManager through createComponentManager, takes its component as
 * OrderTrackingActivityComponent and injects this instance. A flag keeps injection to one run, and
 * the view-model factory is wrapped so injected view models can be created.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OrderTrackingHiltActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the manager built once under componentLock is fully visible to unlocked
   * readers.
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

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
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
    // Called at most once per instance, through componentManager(). Because it is protected, a
    // subclass can supply a different manager.
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * Inject Activity.
   */
  protected void injectActivity() {
    // Later calls, such as a subclass calling this again, skip injection.
    if (!injected) {
      injected = true;
      ((OrderTrackingActivityComponent) generatedComponent())
              .injectOrderTrackingActivity((OrderTrackingActivityV2) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that injected view models can be built. The super factory is
    // passed in as the fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it. The listener is registered
   * after super() returns, when the injected field has already been initialised.
   */
  OrderTrackingHiltActivity() {
    super();
    registerInjectionListener();
  }
}
