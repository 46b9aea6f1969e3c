package com.prinelio.app.layers.presentation.features.companyregistration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.u0_2;

import dagger.hilt.android.internal.managers.f_2;
import xq.c_2;
import xq.d_2;
import xq.e_2;

/**
 * Unlike the BaseFragmentWithViewBinding bases, this class owns its component manager and injects
 * through its own z4(). The subclass must be a CompanyRegistrationSheet.
 */
public abstract class OwnerDetailsFragmentBase extends androidx.fragment.app.e_2 implements
    c_2 {
  private ContextWrapper componentContext;
  /**
   * Volatile so the double-checked creation in getComponentManager publishes a complete manager.
   * At most one is created per instance.
   */
  private volatile f_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private boolean contextReady;

  OwnerDetailsFragmentBase() {
  }

  private void ensureComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = f_2.b(super.getContext(), this);
      // Computed once with the wrapper. When true, getContext returns the wrapper even after the
      // host context is gone.
      this.contextReady = rq.a_2.a(super.getContext());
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

  public u0_2.b_2 getDefaultViewModelProviderFactory() {
    return uq.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final f_2 getComponentManager() {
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

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureComponentContext();
    this.injectFragment();
  }

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive the wrapped context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  protected void injectFragment() {
    if (!this.injected) {
      // Flag set before the call, so the two onAttach overloads inject only once. A call that
      // throws is not retried.
      this.injected = true;
      ((OwnerDetailsFragmentInjector)this.z4()).injectOwnerDetails((CompanyRegistrationSheet) e_2.a(this));
    }

  }

  public final Object z4() {
    return this.getComponentManager().z4();
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Holds only before the first attach, or on re-attach to the same activity.
    d_2.c(componentContext == null || f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentContext();
    this.injectFragment();
  }
}
