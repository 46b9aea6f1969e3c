package com.prinelio.app.layers.presentation.features.companyregistration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.f_2;
import app.fragments.BaseFragmentWithViewBinding;
import xq.c_2;
import xq.d_2;
import xq.e_2;

/**
 * Injects on first attach. The subclass must be a ContactFragment, or the cast in injectIfNeeded
 * throws ClassCastException.
 */
public abstract class ContactFragmentBase<VB extends f4.a_2>
    extends BaseFragmentWithViewBinding<VB> {

  private ContextWrapper componentContext;

  private boolean injected11 = false;

  private boolean contextReady;

  private void initContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      // Only evaluated with the wrapper. When true, getContext returns the cached wrapper even
      // once the host context is null.
      contextReady = rq.a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected11) {
      // Set before injecting, so both onAttach overloads inject only once.
      injected11 = true;
      ((ContactFragmentInjector)
          (((c_2) e_2.a(this)).z4())).injectContact(
          (ContactFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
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
    // The clone carries the wrapped context into every inflated view.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // True only if nothing is cached yet, or the cached wrapper belongs to this same activity.
    d_2.c(
        componentContext == null || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
