/*
 * Supplies dependency injection to NonFleetTrackingFragment on top of the swipe-refresh base.
 * onAttach wraps the host context, then injectIfNeeded takes the component from a lazily built
 * FragmentComponentManager as NonFleetTrackingFragmentComponent and injects once. getContext
 * returns the same wrapper, and the layout inflater is cloned with it, so the fragment and its
 * inflated views both resolve this fragment's component.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.SwipeRefreshBaseFragment;

public abstract class NonFleetTrackingHiltFragment extends SwipeRefreshBaseFragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Volatile for the double-checked locking in componentManager(). Only one manager is built, and
   * threads reading outside the lock see it complete.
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
      hasComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
      // Both onAttach overloads call this method, so the flag limits injection to one pass per
      // instance.
      if (!injected24) {
        injected24 = true;
        ((NonFleetTrackingFragmentComponent) generatedComponent()).injectNonFleetTrackingFragment((NonFleetTrackingFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
  }

    @Override
  public Context getContext() {
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
      initContext();
    return componentContext;
  }

    @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() returns the host before initContext
    // wraps it.
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

    @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get this fragment's wrapper as their context instead of the
    // activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private ContextWrapper componentContext;

  private boolean hasComponentContext;

  private boolean injected24 = false;
}
