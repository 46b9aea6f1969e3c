/*
 * Gives the activity one ActivityComponentManager, created lazily, and exposes its component
 * through generatedComponent. Nothing is injected here, so no context callback is registered.
 */
package com.prinelio.app.layers.presentation.subfeatures;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.views.activities.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holds the activity component that the Hilt fragments it hosts build theirs from. The activity
 * itself has nothing to inject.
 */
public abstract class DeepLinksFragmentContainerActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Double-checked locking over the volatile field: the locked recheck keeps concurrent first
   * calls from creating two managers.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory with Hilt's activity factory, which uses that factory as its
    // delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
