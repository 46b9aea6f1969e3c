/*
 * Adds Dagger Hilt injection to a view-binding bottom sheet. Each onAttach overload calls the
 * superclass, builds the context wrapper, then calls inject(). inject() casts the lazily created
 * component to SoldeDorBottomSheetInjector and injects this sheet once. componentManager() creates
 * the manager once under componentLock through the overridable createComponentManager().
 * getContext() and onGetLayoutInflater() return contexts wrapped for this sheet, and ViewModels
 * made by the default factory go through Hilt's fragment factory.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.sheets.BaseBindingBottomSheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class SoldeDorBottomSheetBase<VB extends ViewBinding> extends BaseBindingBottomSheet<VB> implements GeneratedComponentManager<Object> {
  /**
   * Wraps the first host context seen and is never reset, so it stays set after the sheet
   * detaches.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set together with the wrapper; when true, getContext() returns the kept wrapper even though
   * the superclass reports no context.
   */
  private boolean disableGetContext;

  /**
   * Volatile, so threads that skip the lock in componentManager() see either null or a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injection so that calls from both onAttach overloads inject only once.
   */
  private boolean injected = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host and the flag off, this returns null as an unattached sheet would, rather than a
    // wrapper left from an earlier attach.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses the fragment variant of Hilt's factory, with the superclass factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Fails if a wrapper from an earlier attach points to another activity, so a single sheet
    // instance cannot move between activities.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for the sheet get a context wrapped for it rather than only the host's
    // context.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Protected hook for a subclass to provide a different manager; componentManager() calls it only
   * while the field is null.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the component is fetched, so a second call returns early even if
      // this one is still running.
      injected = true;
      ((SoldeDorBottomSheetInjector) generatedComponent()).injectSoldeDorBottomSheet(UnsafeCasts.unsafeCast(this)
          );
    }
  }
}
