/*
 * Sets up Hilt injection for CancelReasonsMvRxBottomSheetFragment, which this sheet is cast to.
 * Either onAttach overload first builds a context wrapper from the attached context. It then calls
 * injectOnce, which asks the lazily built FragmentComponentManager for the component, casts it to
 * CancelReasonsSheetInjector and injects the sheet. getContext and the layout inflater hand out
 * wrappers tied to this fragment, and view models go through Hilt's fragment factory.
 * super.onAttach has to run before the wrapper is made, because the wrapper reads
 * super.getContext().
 */
package com.prinelio.app.layers.presentation.features.order.tracking.cancel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.sheets.BaseBindingBottomSheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CancelReasonsBottomSheetBase<VB extends ViewBinding> extends BaseBindingBottomSheet<VB> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Copied from FragmentGetContextFix when the wrapper is made. While false, getContext returns
   * null once the fragment's own context is gone; while true, it keeps returning the first
   * wrapper.
   */
  private boolean hiltContextReady;

  /**
   * The field is volatile so that the double-checked locking in getComponentManager shows other
   * threads a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      // The wrapper is built only once and later calls keep it, so onAttach(Activity) can compare
      // its activity with a newly passed one.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hiltContextReady) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models created for this sheet go through Hilt's
    // fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    // Cloning with a wrapper makes views inflated through this inflater see a context tied to this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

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
      // The flag is set before the injection call, so the second onAttach overload, or a retry
      // after an exception, does not inject again.
      injected = true;
      CancelReasonsSheetInjector injector = (CancelReasonsSheetInjector)
          generatedComponent();
      injector.injectCancelReasonsSheet((CancelReasonsMvRxBottomSheetFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This is read before ensureComponentContext runs. If a wrapper exists from an earlier attach,
    // its activity must equal the one passed now, or checkState fails with the message below.
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(
        wrappedActivity == null
        || FragmentComponentManager.findActivity(/* context = */ wrappedActivity)
        == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    injectOnce();
  }
}
