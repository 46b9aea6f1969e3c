package com.prinelio.app.layers.presentation.features.group.peopleView;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

public abstract class BasePeopleActivity<VB extends f4.a_2> extends BaseActivityWithViewBinding<VB> implements xq.c_2 {
  /**
   * Volatile so a thread that skips the lock in getComponentManager still sees a fully built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BasePeopleActivity() {
    super();
    injectIfNeeded();
  }

  // Injects the activity as soon as a context becomes available.
  private void injectIfNeeded() {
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
   * Creates the manager at most once per activity; later calls return the cached one.
   */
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

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeat context callback does nothing and a failed injection is
      // not retried.
      injected = true;
      ((PeopleActivityComponent) z4()).injectPeopleActivity((PeopleActivity) xq.e_2.a(this));
    }
  }

  @Override
  public final Object z4() {
    return getComponentManager().z4();
  }
}
