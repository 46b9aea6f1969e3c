/*
 * Injects a view-binding fragment from a FragmentComponentManager created on first use, cast to
 * CampaignActivationFragmentInjector. Both onAttach overloads set up a context wrapper once and
 * then inject once. getContext and onGetLayoutInflater expose wrappers tied to this fragment, and
 * the activity check in onAttach(Activity) rejects reattaching to a different activity.
 */
package com.prinelio.app.layers.presentation.features.campaignActivation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.fragments.BaseFragmentWithViewBinding;

public abstract class CampaignActivationBaseFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper4;

  private boolean disableGetContext;

  /**
   * Set before injecting, so neither overload of onAttach injects again.
   */
  private boolean injected6 = false;

  /**
   * Only the first call creates the wrapper and reads the flag; later calls change nothing.
   */
  private void initContext() {
    if (contextWrapper4 == null) {
      contextWrapper4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected6) {
      injected6 = true;
      ((CampaignActivationFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((UsedBeforeCampaignFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach the flag is false, so a null host context returns null; the wrapper is made
    // only when a context exists or the flag allows it.
    if ((super.getContext() == null) && !disableGetContext) {
      return null;
    }
    initContext();
    return contextWrapper4;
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
    // Clones the inflater so inflated views see a context wrapped for this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContext may fill it, so a null here means this is the first attach and the
    // check passes.
    ContextWrapper contextWrapper = contextWrapper4;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  /**
   * Declared after the methods but used only by generatedComponent, where the volatile read and
   * componentLock allow one manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
