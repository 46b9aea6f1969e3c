/*
 * Supplies dependency injection to SharedOrderFragment. On attach it wraps the host context in a
 * fragment-scoped wrapper, then injects once through SharedOrderFragmentComponent, taken from a
 * lazily built FragmentComponentManager. getContext and the layout inflater both hand out that
 * wrapper, so lookups from the fragment and from its inflated views reach this fragment's
 * component. onAttach(Activity) also rejects being attached again to a different activity.
 */
package com.prinelio.app.layers.presentation.features.order.share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;

public abstract class SharedOrderHiltFragment<VB extends androidx.viewbinding.ViewBinding>
        extends BaseFragmentWithViewBinding<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Get the cached context or instantiate it if there is none.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, together with the wrapper. When true, getContext keeps returning the wrapper
      // after the host context becomes null; when false, it returns null at that point.
      hasComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
      if (!injected2) {
        injected2 = true;
        ((SharedOrderFragmentComponent) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((SharedOrderFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
  }

    @Override
  public Context getContext() {
    // Before the first attach, the super context is null and the flag is false, so null is
    // returned rather than a wrapper built around null.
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Throws IllegalStateException when a wrapper cached by an earlier attach belongs to a
    // different activity. The first attach passes because the wrapper is still null.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private ContextWrapper componentContext;

  private boolean hasComponentContext;

  private boolean injected2 = false;

  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
