/*
 * Injects a view-binding bottom sheet once, from a FragmentComponentManager that the overridable
 * createComponentManager builds on first use, cast to CheckoutScreenInjector. Both onAttach
 * overloads call initializeComponentContext and then inject, guarded by one flag. getContext
 * returns the saved wrapper, onGetLayoutInflater wraps the inflater for this fragment, and the
 * ViewModel factory goes through DefaultViewModelFactories.
 */
package com.prinelio.app.layers.presentation.features.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.layers.presentation.base.BaseBottomSheetWithViewBinding;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Unlike the other bases here, this bottom sheet owns its FragmentComponentManager and injects
 * from it through generatedComponent().
 */
public abstract class CheckoutScreenBaseFragment<VB extends ViewBinding> extends BaseBottomSheetWithViewBinding<VB> implements GeneratedComponentManagerHolder {
  /**
   * Created at the first attach and kept afterwards; getContext returns it and onAttach(Activity)
   * checks it against the new activity.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads, so together they inject once.
   */
  private boolean injected = false;

  /**
   * Later calls keep the first wrapper and flag, even if the host context differs.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the flag false, as before attach, a null host context yields null instead of a wrapper.
    if ((super.getContext() == null) && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Returns a factory from DefaultViewModelFactories built around the superclass's default one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // The volatile field and componentManagerLock make createComponentManager run at most once per
    // instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Override point for the manager; it is called only under the lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Flag set first; the cast below makes SelectCreditCardBottomFragment the only subclass that
      // can inject.
      injected = true;
      ((CheckoutScreenInjector) generatedComponent()).inject((SelectCreditCardBottomFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Copied before initializeComponentContext runs, so the check sees only a wrapper from an
    // earlier attach.
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
