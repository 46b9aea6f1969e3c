package com.prinelio.app.layers.presentation.features.group.peopleView.order;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

public abstract class BaseOrderPeopleActivity<VB extends f4.a_2> extends BaseActivityWithViewBinding<VB> implements xq.c_2 {
  /**
   * Volatile so threads passing the unlocked null check see a fully constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseOrderPeopleActivity() {
    super();
    injectIfNeeded();
  }

  // Injects the activity as soon as a context becomes available.
  private void injectIfNeeded() {
    // Registered from the constructor so injection runs when the activity first gets a context.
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

  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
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
   * Called at most once per instance, while holding componentLock.
   */
  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting so repeated context callbacks inject only once, even if injection
      // throws.
      injected = true;
      ((OrderPeopleActivityComponent) z4()).injectOrderPeopleActivity((OrderPeopleActivity) xq.e_2.a(this));
    }
  }

  @Override
  public final Object z4() {
    return getComponentManager().z4();
  }
}
