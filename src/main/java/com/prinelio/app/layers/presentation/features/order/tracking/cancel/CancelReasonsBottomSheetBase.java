package com.prinelio.app.layers.presentation.features.order.tracking.cancel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.sheets.BaseBindingBottomSheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import xq.c_2;
import xq.d_2;
import xq.e_2;

/**
 * Hilt base for the cancel-reasons sheet; fields are injected once, on the first onAttach of
 * either overload.
 */
public abstract class CancelReasonsBottomSheetBase<VB extends f4.a_2> extends BaseBindingBottomSheet<VB> implements c_2 {
  private ContextWrapper componentContext;

  private boolean hiltContextReady;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Built once and kept; later calls keep the first wrapper even if the base context has changed.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextReady = rq.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null unless the flag set in ensureComponentContext is true;
    // afterwards it always returns the wrapper, never the raw context.
    if (super.getContext() == null && !hiltContextReady) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return uq.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context wrapped for this fragment, not the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: the volatile field publishes the manager, so it is created at most
   * once across threads.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a repeated onAttach or a throwing injection never
      // injects twice.
      injected = true;
      CancelReasonsSheetInjector injector = (CancelReasonsSheetInjector)
          z4();
      injector.injectCancelReasonsSheet((CancelReasonsMvRxBottomSheetFragment) e_2.a(this));
    }
  }

  @Override
  public final Object z4() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Passes when no wrapper exists yet, or when the wrapper's activity is the one now attaching.
    d_2.c(
        wrappedActivity == null
        || FragmentComponentManager.findActivity(/* context = */ wrappedActivity)
        == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    injectOnce();
  }
}
