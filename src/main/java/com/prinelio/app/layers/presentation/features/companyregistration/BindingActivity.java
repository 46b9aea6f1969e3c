/*
 * Gives a view-binding activity Hilt field injection once a context is available. The
 * constructor's listener calls injectActivity(), which casts the component from its lazily built
 * manager to CompanyRegistrationActivityInjector and injects itself as a
 * CompanyRegistrationActivity. getComponentManager() creates that manager at most once per
 * instance with double-checked locking on componentLock, and generatedComponent() always goes
 * through it.
 */
package com.prinelio.app.layers.presentation.features.companyregistration;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;


import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;


public abstract class BindingActivity<VB extends ViewBinding>
    extends BaseActivityWithViewBinding<VB>
    implements GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectActivity() so the activity is injected at most once, even if the listener fires
   * again.
   */
  private boolean injected = false;

  BindingActivity() {
    super();
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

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

  /**
   * Reached at most once per instance, inside the lock; a subclass may override it to supply a
   * different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((CompanyRegistrationActivityInjector) generatedComponent()).injectCompanyRegistrationActivity((CompanyRegistrationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands view model creation to Hilt's activity factory, with the default factory as its
    // delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
