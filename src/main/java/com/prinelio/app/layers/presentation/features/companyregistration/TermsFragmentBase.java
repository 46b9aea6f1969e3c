/*
 * Adds Hilt field injection to a view-binding fragment through the base class's injectIfNeeded
 * hook. It casts the component to TermsFragmentInjector and itself to TermsFragment, so the
 * concrete subclass must be a TermsFragment. On each onAttach overload the host context is wrapped
 * once and injection is attempted, and the injected12 flag and the null check in initContext()
 * make repeat calls no-ops. The component comes from a FragmentComponentManager built lazily per
 * instance.
 */
package com.prinelio.app.layers.presentation.features.companyregistration;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragmentWithViewBinding;

public abstract class TermsFragmentBase<VB extends ViewBinding>
    extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private ContextWrapper componentContext;

  private boolean injected12 = false;

  /**
   * Fixed by the first attach: true when FragmentGetContextFix is disabled for that context,
   * letting getContext() return the wrapper once the host context is null.
   */
  private boolean contextReady;

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected12) {
      injected12 = true;
      ((TermsFragmentInjector)
          (((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())).injectTerms(
          (TermsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host context and contextReady false this returns null, which is the case before any
    // attach.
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
    // Clones the inflater onto a wrapper around this fragment, so inflated views get that context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // The volatile read skips the lock once the manager exists; the second check inside stops two
    // threads from each creating one.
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
