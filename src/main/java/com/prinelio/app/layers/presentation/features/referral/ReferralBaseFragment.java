/*
 * Injects ReferralFragment through Hilt. Either onAttach overload first wraps the fragment's
 * context. Then injectIfNeeded takes generatedComponent from this fragment, casts it to
 * ReferralDialogInjector and injects once. generatedComponent lazily creates one
 * FragmentComponentManager under componentLock. getContext and onGetLayoutInflater return wrappers
 * tied to this fragment.
 */
package com.prinelio.app.layers.presentation.features.referral;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;


/**
 * Hilt base for ReferralFragment; the component comes from UnsafeCasts.unsafeCast(this) cast to GeneratedComponentManager, not from a
 * local manager.
 */
public abstract class ReferralBaseFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean hiltContextReady;

  /**
   * Guards injectIfNeeded and is set before the call, so repeated attach calls and a failed
   * attempt are not followed by another injection.
   */
  private boolean injected32 = false;

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stored with the wrapper. It controls whether getContext returns null or the old wrapper
      // once the fragment has no context of its own.
      hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected32) {
      injected32 = true;
      ((ReferralDialogInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectReferralDialog((ReferralFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no fragment context and the fix flag was false; otherwise
    // the wrapper is created or reused.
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
    // Views inflated with this clone see a context wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContext, so a second attach to another activity trips checkState against
    // the first wrapper.
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(
        wrappedActivity == null
        || FragmentComponentManager.findActivity(/* context = */ wrappedActivity)
        == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectIfNeeded();
  }

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field gives one manager even when several threads
    // make the first call together.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
