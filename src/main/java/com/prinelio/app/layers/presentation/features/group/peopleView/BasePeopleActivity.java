/*
 * Base activity that hooks PeopleActivity into Hilt injection. The constructor registers a
 * context-available listener, so inject runs once a context exists. inject fetches the component
 * from a lazily built ActivityComponentManager, casts it to PeopleActivityComponent and hands this
 * activity over as a PeopleActivity. The default ViewModel factory is wrapped through Hilt so
 * ViewModels can come from the same component.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivityWithViewBinding;

public abstract class BasePeopleActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivityWithViewBinding<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BasePeopleActivity() {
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
    // Double-checked locking: the volatile field lets later calls read the manager without
    // locking, and the lock makes sure only one manager is created when threads race on first use.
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
    // The flag turns any later call, such as another context-available callback, into a no-op.
    if (!injected) {
      injected = true;
      ((PeopleActivityComponent) generatedComponent()).injectPeopleActivity((PeopleActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
