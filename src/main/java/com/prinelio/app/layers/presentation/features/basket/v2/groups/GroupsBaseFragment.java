/*
 * Injects a view-binding fragment from a FragmentComponentManager that is created on first use.
 * Each onAttach overload wraps the host context once, then runs a single injection through the
 * component cast to GroupsFragmentInjector. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater around a wrapper tied to this fragment.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;


public abstract class GroupsBaseFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Double-checked creation: the volatile read skips the lock once it is set, and the lock keeps
   * creation to one manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper2;

  private boolean disableGetContext;

  /**
   * Flipped before injecting, so both onAttach overloads together inject only once per instance.
   */
  private boolean injected4 = false;

  /**
   * Guarded by the null check, so the wrapper and flag are fixed by the first attach.
   */
  private void initContext() {
    if (contextWrapper2 == null) {
      contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected4) {
      injected4 = true;
      ((GroupsFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BasketGroupFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With the flag still false, as it is before any attach, a null host context gives null rather
    // than a wrapper.
    if ((super.getContext() == null) && !disableGetContext) {
      return null;
    }
    initContext();
    return contextWrapper2;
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
    // Views inflated through this inflater get a context wrapped for this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContext, so only a wrapper from an earlier attach is checked against the
    // new activity.
    ContextWrapper contextWrapper = contextWrapper2;
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  /**
   * The fragment component is built once, on first use, from the activity's component.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
