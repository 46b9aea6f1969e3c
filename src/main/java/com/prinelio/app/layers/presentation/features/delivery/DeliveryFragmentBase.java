/*
 * Base for DeliveryFragment, an MvRx recycler fragment with view binding, that injects its fields
 * from a Hilt fragment component created on first request. Both onAttach overrides set up the
 * wrapped context and then call injectIfNeeded. injectIfNeeded casts the component to
 * DeliveryFragmentInjector and injects the fragment once. getContext and the layout inflater
 * supply context wrappers tied to this fragment's component.
 */
package com.prinelio.app.layers.presentation.features.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.prinelio.app.layers.presentation.base.BaseMvRxRecyclerFragmentWithViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds the fragment component that injectIfNeeded asks for, as Hilt's generated bases do.
 */
public abstract class DeliveryFragmentBase<VB extends ViewBinding> extends
    BaseMvRxRecyclerFragmentWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;

  /**
   * Locks on the fragment itself. The volatile field and the re-check inside the lock let only the
   * first racing caller create the manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (this) {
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


  private ContextWrapper componentContext;
  private boolean disableContextWrapper;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same host context as the wrapper and kept for the fragment's lifetime.
      // getContext uses it to decide whether a detached fragment returns null.
      disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Flipped before injecting, so the onAttach(Activity) call nested inside onAttach(Context)
      // and the outer call together inject just once.
      injected = true;
      DeliveryFragmentInjector injector = ((DeliveryFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      injector.injectFragment(((DeliveryFragment) UnsafeCasts.unsafeCast(this)));

    }
  }

  // Stays null while detached, unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableContextWrapper) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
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
    // The wrapper from an earlier attach remembers its activity. Attaching to a different one
    // fails here, since the injected fields belong to the old component.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initComponentContext();
    injectIfNeeded();
  }

  private boolean injected = false;
}
