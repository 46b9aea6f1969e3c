/*
 * Injects a view-binding fragment through a FragmentComponentManager that is created on first use
 * and cast to CampaignDialogInjector. Both onAttach overloads wrap the host context once and then
 * inject once. getContext and onGetLayoutInflater return wrappers tied to this fragment, and
 * onAttach(Activity) checks that an earlier wrapper points to the same activity.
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

public abstract class CampaignDialogBaseFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper5;

  private boolean disableGetContext;

  /**
   * Flipped before the inject call, so a throwing inject is not run again.
   */
  private boolean injected7 = false;

  /**
   * The null check fixes the wrapper and flag at the first attach.
   */
  private void initContext() {
    if (contextWrapper5 == null) {
      contextWrapper5 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected7) {
      injected7 = true;
      ((CampaignDialogInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PendingCampaignFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With the flag false, the default before attach, a missing host context gives null.
    if ((super.getContext() == null) && !disableGetContext) {
      return null;
    }
    initContext();
    return contextWrapper5;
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
    // Inflated views get a context wrapped for this fragment, not the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Taken before initContext, so the check sees only a wrapper from a previous attach.
    ContextWrapper contextWrapper = contextWrapper5;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  /**
   * Declared here but used only by generatedComponent; volatile plus componentLock keep it to one
   * instance.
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
