/*
 * Supplies dependency injection to OrderTrackingRejectedFleetFragment on top of the swipe-refresh
 * base. onAttach wraps the host context, then injectIfNeeded takes the component of a lazily built
 * FragmentComponentManager as OrderTrackingFragmentComponent and injects once. getContext returns
 * the same wrapper, and the layout inflater is cloned with it, so the fragment and its inflated
 * views resolve this fragment's component.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.SwipeRefreshBaseFragment;

public abstract class TrackingHiltFragment extends SwipeRefreshBaseFragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Volatile so that readers outside the lock see the single manager built by componentManager()
   * fully constructed.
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
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured once, together with the wrapper. When true, getContext keeps returning the
      // wrapper after detach; otherwise it returns null once the host context is null.
      hasComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
      // The cast requires an OrderTrackingRejectedFleetFragment instance, or it throws
      // ClassCastException. The flag stops both onAttach overloads from injecting twice.
      if (!injected25) {
        injected25 = true;
        ((OrderTrackingFragmentComponent) generatedComponent()).injectOrderTrackingRejectedFleetFragment((OrderTrackingRejectedFleetFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
  }

    @Override
  public Context getContext() {
    // Before the first attach, both the super context and the flag are unset, so null is returned
    // without building a wrapper.
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
      initContext();
    return componentContext;
  }

    @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

    @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views see this fragment's wrapper as their context and so can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Throws IllegalStateException when a wrapper cached by an earlier attach belongs to a
    // different activity. The first attach passes.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private ContextWrapper componentContext;

  private boolean hasComponentContext;

  private boolean injected25 = false;
}
