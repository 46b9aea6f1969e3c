package com.prinelio.app.layers.presentation.features.locationv2;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Fields are injected during super.onCreate through the context listener, so LocationActivity can
 * use them straight after that call.
 */
public abstract class LocationBaseActivity extends BaseActivity
    implements xq.c_2 {
  LocationBaseActivity() {
    _registerContextListener();
  }

  private void _registerContextListener() {
    addOnContextAvailableListener(new g.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return uq.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * volatile pairs with the synchronized block below for double-checked creation of the manager.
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
   * Guards against injecting twice if the context listener fires again.
   */
  private boolean injected = false;
  protected void inject() {
    if (!injected) {
      injected = true;
      LocationActivityInjector injector = (LocationActivityInjector) this.z4();
      injector.injectLocationActivity((LocationActivity) xq.e_2.a(this));
    }
  }

  @Override
  public final Object z4() {
    return getComponentManager().generatedComponent();
  }
}
