package com.prinelio.app.layers.presentation.features.companyregistration;

import android.content.Context;

import androidx.lifecycle.u0_2;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.managers.a_2;
import xq.c_2;
import xq.e_2;

/**
 * Base for CompanyRegistrationActivity. Injection waits for the context-available callback
 * registered at construction.
 */
public abstract class BindingActivity<VB extends f4.a_2>
    extends BaseActivityWithViewBinding<VB>
    implements c_2 {

  /**
   * Volatile so double-checked creation publishes a complete manager. At most one is created per
   * instance.
   */
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BindingActivity() {
    super();
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(
        new g.b_2() {
          @Override
          public void a(Context context) {
            injectActivity();
          }
        });
  }

  public final a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Flag first, so later callbacks return without injecting again.
      injected = true;
      ((CompanyRegistrationActivityInjector) z4()).injectCompanyRegistrationActivity((CompanyRegistrationActivity) e_2.a(this));
    }
  }
  @Override
  public u0_2.b_2 getDefaultViewModelProviderFactory() {
    return uq.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object z4() {
    return getComponentManager().z4();
  }
}
