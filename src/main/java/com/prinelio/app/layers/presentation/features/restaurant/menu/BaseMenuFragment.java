/*
 * Gives the menu fragment a dependency-injection component and a context wrapped for it. Both
 * onAttach overloads build the wrapper once through initContext and then call injectIfNeeded. That
 * asks the generated component, cast to PresenterOwner, to set the presenter on this fragment cast
 * to RestaurantMenuFragment. getContext and onGetLayoutInflater hand out the wrapped context, and
 * generatedComponent builds its manager on first use.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;

import app.menu.contract.PresenterOwner;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for fragments that support dependency injection.
 */
abstract class BaseMenuFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB> implements GeneratedComponentManager<Object> {
    // lazily created context wrapper and a flag read from the base context
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private boolean injected = false;

    /**
     * The body runs only while contextWrapper is null, so the first attach fixes both the wrapper
     * and the contextReady flag for the rest of the fragment's life.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        // Both onAttach overloads call this, and the flag makes the presenter get set only once.
        if (!injected) {
            injected = true;
            ((PresenterOwner) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).setPresenter((RestaurantMenuFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, and null is returned unless contextReady was
        // already set true.
        if (super.getContext() == null && !contextReady) {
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Clones the inflater into a wrapped context, so views inflated through it see the same
        // component context that getContext returns.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // the fragment must not be attached again to a different activity
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later callers skip the lock once the manager
    // exists, and the second check inside the lock stops two threads from each creating one.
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
