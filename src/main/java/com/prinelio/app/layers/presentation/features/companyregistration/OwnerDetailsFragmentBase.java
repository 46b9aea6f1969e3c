/*
 * Adds Hilt field injection to a DialogFragment. On attach it wraps the host context once, then
 * casts the component to OwnerDetailsFragmentInjector and injects itself. The component comes from
 * a FragmentComponentManager created at most once through getComponentManager(). View models come
 * through Hilt's fragment factory wrapping the default one, and getContext() and the layout
 * inflater hand out contexts wrapped around this fragment.
 */
package com.prinelio.app.layers.presentation.features.companyregistration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Unlike the BaseFragmentWithViewBinding bases, this class owns its component manager and injects
 * through its own generatedComponent(). The subclass must be a CompanyRegistrationSheet.
 */
public abstract class OwnerDetailsFragmentBase extends DialogFragment implements
    GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;
  /**
   * Volatile so the unlocked check in getComponentManager() sees a fully published manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;
  /**
   * True when FragmentGetContextFix is disabled for the attach context; then getContext() keeps
   * returning the wrapper after the host context is gone.
   */
  private boolean contextReady;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  OwnerDetailsFragmentBase() {
  }

  private void ensureComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  public Context getContext() {
    if (super.getContext() == null && !this.contextReady) {
      return null;
    } else {
      this.ensureComponentContext();
      return this.componentContext;
    }
  }

  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
      Object lock = this.componentLock;
      synchronized(lock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  /**
   * Called at most once per instance, from inside the lock; override it to supply another manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureComponentContext();
    this.injectFragment();
  }

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void injectFragment() {
    if (!this.injected) {
      // Set before injecting, so the later of the two onAttach overloads, and any reattach, does
      // nothing here.
      this.injected = true;
      ((OwnerDetailsFragmentInjector)this.generatedComponent()).injectOwnerDetails((CompanyRegistrationSheet) UnsafeCasts.unsafeCast(this));
    }

  }

  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A wrapper left from an earlier attach must belong to this same activity, otherwise
    // IllegalStateException is thrown; a first attach has no wrapper and passes.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentContext();
    this.injectFragment();
  }
}
