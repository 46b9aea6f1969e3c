/*
 * Injects ReferralTermsDialog, a DialogFragment, through Hilt. Either onAttach overload builds a
 * context wrapper from the attached context. It then calls injectOnce, which casts the component
 * of the lazily made FragmentComponentManager to ReferralFragmentInjector and injects the dialog.
 * getContext and the layout inflater return wrappers tied to this fragment, and view models go
 * through Hilt's fragment factory. super.onAttach runs first in both overloads because the wrapper
 * is built from super.getContext().
 */
package com.prinelio.app.layers.presentation.features.referral;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base for ReferralTermsDialog; it owns its component manager, which generatedComponent exposes.
 */
public abstract class ReferralBaseDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Taken from FragmentGetContextFix when the wrapper is made. False makes getContext return null
   * once the fragment's own context is gone; true keeps the first wrapper in use.
   */
  private boolean hiltContextReady;

  /**
   * The field is volatile for the double-checked locking in getComponentManager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend this base.
   */
  ReferralBaseDialogFragment() {}

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Built once; keeping the first wrapper lets onAttach(Activity) detect a different activity
      // on a later attach.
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
    // Routes view models created for this dialog through Hilt's fragment factory around the
    // default one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views with a context wrapper bound to this dialog fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void injectOnce() {
    if (!injected) {
      // Set before injecting, so the second onAttach overload, or a retry after an exception, does
      // not inject again.
      injected = true;
      ((ReferralFragmentInjector) generatedComponent()).injectReferralFragment((ReferralTermsDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureComponentContext. An existing wrapper must belong to the activity passed
    // now, or checkState throws with this message.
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
