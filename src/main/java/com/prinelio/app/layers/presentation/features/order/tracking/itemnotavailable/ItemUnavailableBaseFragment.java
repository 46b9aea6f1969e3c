package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;

import xq.c_2;
import xq.d_2;
import xq.e_2;

/**
 * Hilt base for ItemUnavailableFragment; the component comes from e_2.a(this) cast to c_2, since
 * this class holds no component manager.
 */
public abstract class ItemUnavailableBaseFragment<VB extends f4.a_2> extends BaseFragmentWithViewBinding<VB> {
  private ContextWrapper componentContext;

  private boolean hiltContextReady;

  private boolean injected30 = false;

  private void initContext() {
    // Only the first call wraps; the flag is computed from the same base context at that moment.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextReady = rq.a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected30) {
      // Set before the call, so both onAttach overloads together inject only once, even if
      // injection throws.
      injected30 = true;
      ((ItemUnavailableFragmentInjector) ((c_2) e_2.a(this)).z4()).injectItemUnavailableFragment((ItemUnavailableFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only before attach with the flag unset; after initContext this always returns the
    // wrapper.
    if (super.getContext() == null && !hiltContextReady) {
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
    ContextWrapper wrappedActivity = componentContext;
    // Fails only when a wrapper already exists and it resolves to a different activity than this
    // one.
    d_2.c(
        wrappedActivity == null
        || FragmentComponentManager.findActivity(/* context = */ wrappedActivity)
        == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectIfNeeded();
  }
}
