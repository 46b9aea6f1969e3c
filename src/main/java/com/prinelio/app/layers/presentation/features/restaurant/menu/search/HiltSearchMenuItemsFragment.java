/*
 * Hilt base for the search-menu-items fragment: it wraps the host context in a component-aware
 * ContextWrapper and injects the fragment's members once on attach. It hands out that wrapper from
 * getContext and through the layout inflater. The component comes from a lazily created
 * FragmentComponentManager, and the injection casts this object to SearchMenuItemsFragment.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.fragments.SwipeRefreshBaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltSearchMenuItemsFragment extends SwipeRefreshBaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  /**
   * Runs only while componentContext is null. It reads super.getContext() rather than the
   * overridden getContext, because the override calls back into this method.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The injected flag turns repeat calls from either onAttach overload into no-ops.
   */
  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((SearchMenuItemsFragmentComponent)
              ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject(
              (SearchMenuItemsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached the base context is null, so null is returned unless the flag read from
    // FragmentGetContextFix is set; then initContext runs and the wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    // If the base onAttach(Context) forwards to onAttach(Activity), initContext and injectIfNeeded
    // run there first, and the two calls below then do nothing.
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapper tied to this fragment means views inflated from this inflater see a
    // fragment-scoped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A second attach is allowed only when the existing wrapper resolves to the same activity, so
    // a fragment carried over to a new activity fails this check.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    injectIfNeeded();
  }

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
    // Double-checked creation under componentLock, with the volatile field, builds only one
    // manager even if several threads ask at once.
    return componentManager.generatedComponent();
  }
}
