/*
 * Injects ItemUnavailableFragment through Hilt. Either onAttach overload builds a context wrapper
 * from the fragment's context, then calls injectIfNeeded. That method takes generatedComponent
 * from this fragment, casts it to ItemUnavailableFragmentInjector and injects once.
 * generatedComponent lazily creates one FragmentComponentManager under a lock. getContext and
 * onGetLayoutInflater return wrappers bound to this fragment rather than the raw host context.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for ItemUnavailableFragment; the component comes from this fragment cast to
 * GeneratedComponentManager, since this class holds no component manager.
 */
public abstract class ItemUnavailableBaseFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragmentWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean hiltContextReady;

  /**
   * Guards injectIfNeeded and is set before injecting, so repeated attach calls add nothing.
   */
  private boolean injected30 = false;

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stored together with the wrapper. It decides whether getContext returns null or the old
      // wrapper after the fragment's own context is gone.
      hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected30) {
      injected30 = true;
      ((ItemUnavailableFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectItemUnavailableFragment((ItemUnavailableFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null after detach only when the fix flag was false at the time the wrapper was
    // created; otherwise the first wrapper keeps being returned.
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
    // Views inflated with this clone get a context wrapper tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compares the earlier wrapper's activity with the new one, so reattaching this fragment to a
    // different activity fails here.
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

  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field creates exactly one manager even if several
    // threads ask at once.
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
