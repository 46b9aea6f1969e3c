/*
 * Supplies dependency injection to a view-binding fragment. onAttach wraps the host context, then
 * injects once: it takes the component of a lazily built FragmentComponentManager as
 * OrderStatusFragmentComponent and passes this fragment cast to OrderTrackingHostFragment. The
 * same wrapper backs getContext and the cloned layout inflater, so the fragment and its inflated
 * views resolve this fragment's component.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragmentWithViewBinding;

public abstract class OrderStatusBaseFragment<VB extends androidx.viewbinding.ViewBinding>
        extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Volatile so that the double-checked locking in componentManager() publishes one fully built
   * manager to every thread.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /** The fragment's component, made once from its activity's component. */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }


  /**
   * Get the cached context or instantiate it if there is none.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured once, together with the wrapper. When true, getContext keeps returning the
      // wrapper after detach; when false, it returns null once the host context is gone.
      hasComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
      // The cast requires the instance to be an OrderTrackingHostFragment, or it throws
      // ClassCastException. The flag keeps injection to one run per instance.
      if (!injected28) {
        injected28 = true;
        ((OrderStatusFragmentComponent) generatedComponent()).injectOrderStatusFragment((OrderTrackingHostFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
  }

    @Override
  public Context getContext() {
    // Before any attach, the super context is null and the flag is false, so null is returned
    // instead of creating a wrapper around a null context.
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
      initContext();
    return componentContext;
  }

    @Override
  public void onAttach(Context context) {
    // The super call first, so that super.getContext() is the host when initContext builds the
    // wrapper.
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

    @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Throws IllegalStateException when an earlier attach cached a wrapper for a different
    // activity. The first attach passes because the wrapper is null.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private ContextWrapper componentContext;

  private boolean hasComponentContext;

  private boolean injected28 = false;
}
