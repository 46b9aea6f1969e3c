/*
 * Wraps a view-binding fragment's host context in a Hilt component context and injects the
 * fragment through ContactFragmentInjector. The component comes from a FragmentComponentManager
 * built lazily under componentLock. Both onAttach overloads run initContext() and then
 * injectIfNeeded(), and a null check and a flag keep each step to one run per instance.
 * getContext() and onGetLayoutInflater() hand out contexts wrapped around this fragment.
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

/**
 * Injects on first attach. The subclass must be a BusinessIntroductionFragment, or the cast in injectIfNeeded
 * throws ClassCastException.
 */
public abstract class ContactFragmentBase<VB extends ViewBinding>
    extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private ContextWrapper componentContext;

  /**
   * Flag for injectIfNeeded(); it is set before the call and never cleared, so a throwing
   * injection is not retried either.
   */
  private boolean injected11 = false;

  private boolean contextReady;

  /**
   * Runs its body only while componentContext is null, so the wrapper and contextReady are fixed
   * by the first attach's context.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected11) {
      injected11 = true;
      ((ContactFragmentInjector)
          (((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())).injectContact(
          (BusinessIntroductionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and contextReady is false; otherwise it
    // builds or reuses the wrapper.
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Local copy of the wrapper from any earlier attach, read before initContext() could create
    // one for this attach.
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
