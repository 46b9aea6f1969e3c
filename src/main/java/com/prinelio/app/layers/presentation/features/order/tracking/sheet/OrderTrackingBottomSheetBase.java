/*
 * Injects OrderTrackingBottomSheetFragment through Hilt. componentManager lazily builds one
 * FragmentComponentManager, and generatedComponent returns that manager's component. Either
 * onAttach overload first wraps the fragment's context. Then injectIfNeeded casts the component to
 * OrderTrackingSheetInjector and injects once. getContext and onGetLayoutInflater hand out
 * wrappers tied to this fragment instead of the bare host context.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;


/**
 * Hilt base for OrderTrackingBottomSheetFragment; the component comes from dagger.hilt.internal.UnsafeCasts.unsafeCast(this) cast to
 * GeneratedComponentManager.
 */
public abstract class OrderTrackingBottomSheetBase<VB extends androidx.viewbinding.ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * The field is volatile so that a manager created under componentManagerLock is seen fully built
   * by other threads.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /** The fragment's component, made once from its activity's component. */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The lock plus the inner null check make concurrent first calls share one manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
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

  private boolean hiltContextReady;

  /**
   * Set before injecting, so the second onAttach overload and any later attach skip injection.
   */
  private boolean injected31 = false;

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded with the wrapper. If false, getContext gives null after the fragment loses its
      // context; if true, it keeps giving this wrapper.
      hiltContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected31) {
      injected31 = true;
      ((OrderTrackingSheetInjector) generatedComponent()).injectOrderTrackingSheet((OrderTrackingBottomSheetFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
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
    // Views inflated with this clone get a context wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContext. A wrapper from an earlier attach must point at the same
    // activity, or checkState fails.
    ContextWrapper wrappedActivity = componentContext;
    dagger.hilt.internal.Preconditions.checkState(
        wrappedActivity == null
        || FragmentComponentManager.findActivity(/* context = */ wrappedActivity)
        == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectIfNeeded();
  }
}
