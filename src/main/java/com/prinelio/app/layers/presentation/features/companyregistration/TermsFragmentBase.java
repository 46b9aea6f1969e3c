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
 * Injects on first attach. The subclass must be a TermsFragment, or the cast in injectIfNeeded
 * throws ClassCastException.
 */
public abstract class TermsFragmentBase<VB extends f4.a_2>
    extends BaseFragmentWithViewBinding<VB> {

  private ContextWrapper componentContext;

  private boolean injected12 = false;

  private boolean contextReady;

  private void initContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      // Paired with the wrapper. When true, getContext keeps returning the cached wrapper after
      // detachment.
      contextReady = rq.a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected12) {
      // Set before the call, so a repeat attach skips injection.
      injected12 = true;
      ((TermsFragmentInjector)
          (((c_2) e_2.a(this)).z4())).injectTerms(
          (TermsFragment) e_2.a(this));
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
    // Inflated views get the wrapped context rather than the plain host context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Passes only on first attach, or when re-attached to the activity behind the cached wrapper.
    d_2.c(
        componentContext == null || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
