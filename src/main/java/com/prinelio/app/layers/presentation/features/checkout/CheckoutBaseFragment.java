package com.prinelio.app.layers.presentation.features.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.fragments.BaseFragmentWithViewBinding;

public abstract class CheckoutBaseFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB> {
  private ContextWrapper contextWrapper6;

  private boolean disableGetContext;

  private boolean injected8 = false;

  /**
   * The first call fixes both the wrapper and disableGetContext.
   */
  private void initContext() {
    if (contextWrapper6 == null) {
      contextWrapper6 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    // Set before injecting, so repeated attach callbacks inject only once.
    if (!injected8) {
      injected8 = true;
      ((CheckoutFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CheckoutFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // disableGetContext is only true after a wrapper was made. Then the cached wrapper is returned
    // even while detached.
    if ((super.getContext() == null) && !disableGetContext) {
      return null;
    }
    initContext();
    return contextWrapper6;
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
    // Builds a new wrapper per call instead of reusing contextWrapper6.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContext. A null value means first attach and passes.
    ContextWrapper contextWrapper = contextWrapper6;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
