/*
 * Supplies dependency injection to PaymentHolderActivity on top of BaseActivity. The constructor
 * registers a listener that calls injectActivity when the context becomes available.
 * injectActivity takes the component from a lazily built ActivityComponentManager as
 * PaymentActivityComponent and injects this instance. A flag limits injection to one run, and the
 * default view-model factory is wrapped so injected view models can be created.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PaymentHiltActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile for double-checked locking, so that only one manager is built and it is published
   * safely.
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
    // Reached only once per instance, through componentManager(). A subclass can override it to
    // supply another manager.
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * Inject Activity.
   */
  protected void injectActivity() {
    // Guards against a second injection if this protected method is called again.
    if (!injected) {
      injected = true;
      ((PaymentActivityComponent) generatedComponent())
              .injectPaymentActivity((PaymentHolderActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The wrapped factory handles injected view models and falls back to the super factory.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;

  /**
   * Package-private constructor, so only classes in this package can extend it. Registering here
   * makes injection happen without any subclass code.
   */
  PaymentHiltActivity() {
    super();
    registerInjectionListener();
  }
}
