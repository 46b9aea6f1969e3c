package com.prinelio.app.layers.presentation.features.checkout.topup_done;

import android.content.Context;

import androidx.lifecycle.u0_2;

import com.prinelio.app.layers.presentation.base.BaseActivityWithViewBinding;

import dagger.hilt.android.internal.managers.a_2;
import xq.c_2;
import xq.e_2;

/**
 * Base for TopUpDoneActivity. Injection runs from the context-available callback registered in the
 * constructor, not in the constructor itself.
 */
public abstract class TopUpDoneActivityBase<VB extends f4.a_2>
    extends BaseActivityWithViewBinding<VB>
    implements c_2 {

  /**
   * Volatile so the double-checked creation in getComponentManager hands other threads a fully
   * built manager.
   */
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  TopUpDoneActivityBase() {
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
      // Set before the call, so a repeated callback never injects a second time.
      injected = true;
      ((TopUpDoneActivityInjector) z4()).injectTopUpDoneActivity((TopUpDoneActivity) e_2.a(this));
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
