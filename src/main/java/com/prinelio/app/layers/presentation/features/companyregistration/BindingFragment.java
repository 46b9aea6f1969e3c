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
 * Injects on first attach. The subclass must be a CompanyMapFragment, or the cast in
 * injectIfNeeded throws ClassCastException.
 */
public abstract class BindingFragment<VB extends f4.a_2>
    extends BaseFragmentWithViewBinding<VB> {

  private ContextWrapper componentContext;

  private boolean injected9 = false;

  private boolean contextReady;

  private void initContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      // Set together with the wrapper. When true, getContext keeps returning the wrapper after
      // super.getContext() turns null.
      contextReady = rq.a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected9) {
      // Set first, so the second onAttach overload skips injection.
      injected9 = true;
      ((RegistrationStepFragmentInjector)
          (((c_2) e_2.a(this)).z4())).injectRegistrationStep(
          (CompanyMapFragment) e_2.a(this));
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
    // Views inflated here get the wrapped context instead of the host's.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Holds only before the first attach, or on re-attach to the same activity.
    d_2.c(
        componentContext == null || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
