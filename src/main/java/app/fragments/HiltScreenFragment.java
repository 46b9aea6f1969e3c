/*
 * Wraps the base context in a Hilt context on the first attach or getContext call, and serves it
 * from getContext and the layout inflater. It keeps no component manager of its own.
 * injectIfNeeded reaches the component by casting this to GeneratedComponentManager, so a concrete
 * subclass must provide that interface or the cast fails at first attach.
 */
package app.fragments;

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

/**
 * Gives subclasses a Hilt component context and injects them as the CreditCardsFragment that
 * ResultVisitor takes, once per instance.
 */
abstract class HiltScreenFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB> {
  private ContextWrapper componentContext;

  /**
   * Holds the result of isFragmentGetContextFixDisabled; only when true does getContext keep
   * returning the wrapper once the base context is gone.
   */
  private boolean contextReady;

  /**
   * Set before the accept call, so the second onAttach overload in the same attach does not inject
   * again.
   */
  private boolean injected = false;

  // Creates the Hilt context wrapper once, on first need.
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ResultVisitor) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).accept((CreditCardsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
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
    // An existing wrapper must belong to the same activity.
    ContextWrapper wrapperContext = componentContext;
    // componentContext is never cleared, so reattaching to a different activity would keep the old
    // wrapper; this check fails instead.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContext();
    injectIfNeeded();
  }
}
