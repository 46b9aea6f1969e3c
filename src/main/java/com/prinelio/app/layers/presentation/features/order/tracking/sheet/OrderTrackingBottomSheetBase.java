package com.prinelio.app.layers.presentation.features.order.tracking.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;

import xq.c_2;
import xq.e_2;

/**
 * Hilt base for OrderTrackingBottomSheetFragment; the component comes from e_2.a(this) cast to
 * c_2.
 */
public abstract class OrderTrackingBottomSheetBase<VB extends f4.a_2> extends BaseFragmentWithViewBinding<VB> {
  private ContextWrapper componentContext;

  private boolean hiltContextReady;

  private boolean injected31 = false;

  private void initContext() {
    // Only the first call wraps; the wrapper and flag are not refreshed on later attaches.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextReady = rq.a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected31) {
      // Set before injecting, so repeated onAttach calls, or a throwing injection, never inject
      // again.
      injected31 = true;
      ((OrderTrackingSheetInjector) ((c_2) e_2.a(this)).z4()).injectOrderTrackingSheet((OrderTrackingBottomSheetFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only before attach while the flag is false; otherwise always the wrapper.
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
    // Passes on first attach, when there is no wrapper yet, or when it resolves to this same
    // activity.
    xq.d_2.c(
        wrappedActivity == null
        || FragmentComponentManager.findActivity(/* context = */ wrappedActivity)
        == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectIfNeeded();
  }
}
