/*
 * Gives a view-binding fragment its dependencies from a FragmentComponentManager that is created
 * on first use. Both onAttach overloads set up a wrapped context, then inject once by casting the
 * component to BasketFragmentInjector. getContext and onGetLayoutInflater hand out wrappers tied
 * to this fragment in place of the bare host context.
 */
package com.prinelio.app.layers.presentation.features.basket.v2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import app.fragments.BaseFragmentWithViewBinding;


public abstract class BasketBaseFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Assigned at most once, under componentManagerLock; volatile so a thread that reads it as
   * non-null also sees the finished manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper3;

  private boolean disableGetContext;

  /**
   * Set before the inject call, so an inject that throws, or a later attach, never injects a
   * second time.
   */
  private boolean injected5 = false;

  /**
   * Runs its body once only: later calls keep the first wrapper and flag, even if the host context
   * has changed.
   */
  private void initContext() {
    if (contextWrapper3 == null) {
      contextWrapper3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected5) {
      injected5 = true;
      ((BasketFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BasketFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // disableGetContext starts false, so before attach this returns null; once it is true, a
    // missing host context still yields the saved wrapper.
    if ((super.getContext() == null) && !disableGetContext) {
      return null;
    }
    initContext();
    return contextWrapper3;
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
    // Read before initContext can set it, so the check below sees only a wrapper left from an
    // earlier attach.
    ContextWrapper contextWrapper = contextWrapper3;
    // A wrapper from an earlier attach must lead back to this same activity; otherwise the check
    // fails with this message.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  /**
   * The fragment component is built once, on first use, from the activity's component.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
