/*
 * Supplies dependency injection to a view-binding fragment. onAttach wraps the host context in a
 * fragment wrapper, then injects once: it takes the component of a lazily built
 * FragmentComponentManager as OrderRatingFragmentComponent and passes this fragment cast to
 * DeliveredOrderFragment. The same wrapper backs getContext and the cloned layout inflater, so the
 * fragment and its inflated views resolve this fragment's component.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragmentWithViewBinding;

public abstract class OrderDetailsBaseFragment<VB extends androidx.viewbinding.ViewBinding>
        extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Volatile so that unlocked readers see the manager, built once under the lock, fully
   * constructed.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /** The fragment's component, made once from its activity's component. */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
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
   * Get the cached context or instantiate it if there is none.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasComponentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
      // The explicit cast requires the concrete instance to be a DeliveredOrderFragment; any other
      // subclass makes injection throw ClassCastException.
      if (!injected27) {
        injected27 = true;
        ((OrderRatingFragmentComponent) generatedComponent()).injectOrderRatingFragment((DeliveredOrderFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
  }

    @Override
  public Context getContext() {
    // After detach with the flag false, the super context is null and null is returned. With the
    // flag true, initContext keeps the cached wrapper and that wrapper is returned.
    if (super.getContext() == null && !hasComponentContext) {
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
    // The clone keeps the base inflater's setup while views inflated through it see this
    // fragment's wrapper.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Throws IllegalStateException when the wrapper cached by an earlier attach belongs to a
    // different activity. The first attach passes because the wrapper is null.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private ContextWrapper componentContext;

  private boolean hasComponentContext;

  private boolean injected27 = false;
}
