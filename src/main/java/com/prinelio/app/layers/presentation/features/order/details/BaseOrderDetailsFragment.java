/*
 * Gives an order-details fragment its own dependency component, derived from its activity's
 * component, and injects the fragment when it attaches. Either onAttach overload first wraps the
 * host context in componentContext and then calls injectIfNeeded. injectIfNeeded casts the
 * component to OrderDetailsFragmentInjector and injects this fragment as OrderDetailsFragment, at
 * most once. getContext and onGetLayoutInflater both hand out wrapped contexts, so views inflated
 * by the fragment can reach the fragment component.
 */
package com.prinelio.app.layers.presentation.features.order.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

abstract class BaseOrderDetailsFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /** The fragment's component, made once from its activity's component. */
  public final FragmentComponentManager componentManager() {
    // Double-checked under componentManagerLock, as in the activity, so each fragment instance
    // gets exactly one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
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
   * Built on the first attach and kept afterwards; the Activity overload of onAttach compares
   * later attaches against the activity this wrapper was built from.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected21 = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read together with the wrapper, once; getContext consults it only while the fragment is
      // detached.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected21) {
      injected21 = true;
      ((OrderDetailsFragmentInjector) generatedComponent())
          .injectFragment(((OrderDetailsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // While detached, super.getContext() is null, and this returns null unless the flag is set.
    // When the flag is set, it falls through to the wrapper instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper context, so layouts inflated for this fragment resolve
    // the fragment component rather than the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check if the component context was initialized on onAttach(Context) otherwise check against
    // the activity.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Both onAttach overloads can run for one attach; the null check and the injected21 flag make
    // the second pair of calls do nothing.
    initializeComponentContext();
    injectIfNeeded();
  }
}
