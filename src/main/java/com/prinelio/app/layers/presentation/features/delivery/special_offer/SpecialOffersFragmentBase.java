/*
 * Sets up Dagger Hilt injection for a view-binding special-offers fragment. When attached, it
 * calls the superclass first, then builds the wrapper from the host context, then runs
 * injectIfNeeded(). That method uses the lazily created component as a
 * SpecialOffersFragmentInjector to inject this fragment once. getContext() and
 * onGetLayoutInflater() return contexts wrapped for this fragment, so inflated views and callers
 * see the wrapper rather than the plain host.
 */
package com.prinelio.app.layers.presentation.features.delivery.special_offer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragmentWithViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class SpecialOffersFragmentBase<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked creation below, which locks on this fragment, publishes a
   * complete manager.
   */
  private volatile FragmentComponentManager componentManager;

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (this) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Created once from the host context and not cleared, so it stays available after detach.
   */
  private ContextWrapper contextWrapper;

  /**
   * Captured with the wrapper; when true, getContext() keeps returning that wrapper after
   * super.getContext() goes null.
   */
  private boolean disableGetContext;

  private boolean injected = false;

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Both attach overloads lead here, so the flag is set first to keep each fragment injecting
      // only once.
      injected = true;
      ((SpecialOffersFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSpecialOffersFragment((SpecialOffersFragment) UnsafeCasts.unsafeCast(this)
          );
    }
  }

  @Override
  public Context getContext() {
    // Returns null while unattached unless the flag is set, so callers cannot pick up a wrapper
    // from a past attach.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Fails when an earlier wrapper was built for a different activity, as happens if one fragment
    // instance is carried into a recreated activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views a context wrapped for this fragment.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }
}
