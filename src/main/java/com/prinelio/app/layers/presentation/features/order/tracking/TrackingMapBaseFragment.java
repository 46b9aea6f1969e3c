/*
 * Supplies dependency injection to TrackingMapFragment, a view-binding fragment. onAttach wraps
 * the host context, then injects once: it takes the component of a lazily built
 * FragmentComponentManager as TrackingMapFragmentComponent and passes this fragment cast to
 * TrackingMapFragment. The same wrapper backs getContext and the cloned layout inflater, so the
 * fragment and its inflated views resolve this fragment's component.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;

public abstract class TrackingMapBaseFragment<VB extends androidx.viewbinding.ViewBinding>
        extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Volatile so that the manager built once under componentManagerLock is visible, complete, to
   * unlocked readers.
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
      // Read only when the wrapper is created. It decides whether getContext still returns the
      // wrapper after the host context becomes null.
      hasComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
      // The cast requires the instance to be a TrackingMapFragment, or it throws
      // ClassCastException. The flag keeps injection to one pass.
      if (!injected23) {
        injected23 = true;
        ((TrackingMapFragmentComponent) generatedComponent()).injectTrackingMapFragment((TrackingMapFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
  }

    @Override
  public Context getContext() {
    // After detach with the flag false, the super context is null and null is returned. With the
    // flag true, the cached wrapper is returned.
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
      initContext();
    return componentContext;
  }

    @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that initContext wraps the real host context, not null.
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

    @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Rejects attaching again to a different activity with IllegalStateException. The first attach
    // passes because no wrapper exists yet.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private ContextWrapper componentContext;

  private boolean hasComponentContext;

  private boolean injected23 = false;
}
