/*
 * Adds dependency injection to a view-binding bottom sheet: on attach it builds a context wrapper
 * tied to the fragment, then injectFragment injects it once by casting the generated component to
 * OrderFeedbackBottomSheetFragmentInjector. That component comes from a FragmentComponentManager
 * built lazily under a lock through the overridable createComponentManager. getContext returns the
 * wrapper, inflated views get a similar wrapper, and the default view-model factory is wrapped so
 * injected view models can be built.
 */
package com.prinelio.app.layers.presentation.features.garsaLia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.sheets.BaseBindingBottomSheet;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OrderFeedbackBottomSheetFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingBottomSheet<VB> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Read from the Hilt flag when the wrapper is built; when true, getContext returns the wrapper
   * even while the host context is null.
   */
  private boolean roboUnitTestMode;

  /**
   * Volatile so the double-checked lock in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public final FragmentComponentManager componentManager() {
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
   * Protected so a subclass can supply its own manager; componentManager calls it at most once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      roboUnitTestMode = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Not attached yet: no wrapped context unless the flag asks to keep it.
    if (super.getContext() == null && !roboUnitTestMode) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Wraps the inherited factory so view models with injected dependencies can be created for this
   * fragment, with the inherited factory passed along as the fallback.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Fragment.onAttach(Context) calls onAttach(Activity) for an activity host, so the wrapper and
   * injection are already done there and these calls are no-ops.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws with the given message when the fragment is attached to an activity other than the
    // one the cached wrapper holds, because componentContext is never reset.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }

  /**
   * Protected so subclasses may override it, though both onAttach overloads call it; the flag is
   * set before injecting and never cleared, so a later call or a retry after failure does nothing.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((OrderFeedbackBottomSheetFragmentInjector) generatedComponent()).injectOrderFeedbackBottomSheetFragment(UnsafeCasts.<OrderFeedbackBottomSheetFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
