/*
 * Base activity that hooks OrderPeopleActivity into Hilt injection. The constructor registers a
 * context-available listener, so inject runs once the activity has a context. inject takes the
 * component from a lazily created ActivityComponentManager, casts it to
 * OrderPeopleActivityComponent and passes this activity as an OrderPeopleActivity. ViewModels get
 * a Hilt-wrapped default factory backed by the same component.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView.order;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

public abstract class BaseOrderPeopleActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivityWithViewBinding<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseOrderPeopleActivity() {
    super();
    injectIfNeeded();
  }

  // Injects the activity as soon as a context becomes available.
  private void injectIfNeeded() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking: the unlocked read is enough once the volatile field is set, and the
    // second check under the lock stops two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    // Setting the flag first means repeat calls never inject a second time.
    if (!injected) {
      injected = true;
      ((OrderPeopleActivityComponent) generatedComponent()).injectOrderPeopleActivity((OrderPeopleActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
