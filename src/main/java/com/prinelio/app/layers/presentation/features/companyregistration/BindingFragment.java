/*
 * Adds Hilt field injection to a view-binding fragment through the base class's injectIfNeeded
 * hook. On either onAttach overload it first wraps the host context once. It then casts the
 * component from its own lazily built FragmentComponentManager to RegistrationStepFragmentInjector
 * and injects itself as a CompanyMapFragment. getContext() and the layout inflater both expose
 * contexts wrapped around this fragment.
 */
package com.prinelio.app.layers.presentation.features.companyregistration;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragmentWithViewBinding;

public abstract class BindingFragment<VB extends ViewBinding>
    extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private ContextWrapper componentContext;

  private boolean injected9 = false;

  /**
   * Caches FragmentGetContextFix.isFragmentGetContextFixDisabled for the attach context; when
   * true, getContext() keeps returning the wrapper after the fragment's own context becomes null.
   */
  private boolean contextReady;

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected9) {
      // Set before injecting, so whichever onAttach overload runs later, and any reattach, skips
      // injection.
      injected9 = true;
      ((RegistrationStepFragmentInjector)
          (((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())).injectRegistrationStep(
          (CompanyMapFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: before the first attach both contextReady and the host context are unset, so this
    // returns null. contextReady becomes true only alongside componentContext, so initContext()
    // then has nothing left to build.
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
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
