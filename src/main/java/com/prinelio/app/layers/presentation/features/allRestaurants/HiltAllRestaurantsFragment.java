/*
 * Gives AllRestaurantsFragment its dependencies and a Hilt-wrapped context, for any view binding
 * type VB. The fragment's component manager is created lazily with double-checked locking and
 * exposed through generatedComponent. injectIfNeeded reaches the entry point through
 * generatedComponent. Both onAttach overloads build the wrapper context before injecting, and the
 * injected3 flag keeps injection to one run. getContext and onGetLayoutInflater return wrapped
 * contexts, so inflated views resolve through this fragment's component.
 */
package com.prinelio.app.layers.presentation.features.allRestaurants;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.fragments.BaseFragmentWithViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link AllRestaurantsFragment}; wraps its context and injects it on attach.
 */
public abstract class HiltAllRestaurantsFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements GeneratedComponentManager<Object> {
  /**
   * Built once on first use; the null check in initContext turns later calls into no-ops.
   */
  private ContextWrapper componentContext;

  /**
   * Captured with the wrapper; it decides whether getContext keeps returning the wrapper after the
   * base context is gone.
   */
  private boolean disableGetContext;

  private boolean injected3 = false;

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * volatile, so a manager published by one thread is seen fully built by other threads that read
   * it without the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public final FragmentComponentManager componentManager() {
    // The unlocked check keeps repeat calls cheap, and the second check inside the lock stops two
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void injectIfNeeded() {
    if (!injected3) {
      // Set before injecting, so a second call from either onAttach does nothing.
      injected3 = true;
      ((AllRestaurantsEntryPoint) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((AllRestaurantsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has no context unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    // Builds the wrapper lazily if getContext is reached before onAttach.
    initContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  /** Returns the layout inflater with its context wrapped by Hilt. */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaterPretender = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the base inflater's settings while swapping in a context that is tied to this
    // fragment.
    return layoutInflaterPretender.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterPretender, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper from an earlier attach must belong to the same activity; attaching to a different
    // one fails here rather than reusing the old context.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
