/*
 * Base for CorporateOnBoardingFragment that wraps the host context and injects fields from a Hilt
 * fragment component. On attach, both onAttach overrides build the wrapped context once and then
 * call injectIfNeeded. injectIfNeeded fetches the lazily created component, casts it to
 * CorporateOnBoardingFragmentInjector and injects this fragment a single time. getContext and the
 * layout inflater hand out context wrappers tied to this fragment's component.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding;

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

import app.fragments.BaseFragmentWithViewBinding;

/**
 * Holds the fragment's component; the runtime object must be a CorporateOnBoardingFragment, or the
 * cast in injectIfNeeded throws ClassCastException.
 */
public abstract class CorporateOnBoardingFragmentBase<VB extends ViewBinding> extends
    BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private ContextWrapper componentContext;
  private boolean disableContextWrapper;

  /**
   * Does its work only while componentContext is null, so the wrapper and the fix flag both come
   * from the host context seen at that first call.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting because androidx's onAttach(Context) calls onAttach(Activity) when
      // the host is an activity. That second path then finds the flag true and skips.
      injected = true;
      CorporateOnBoardingFragmentInjector injector = ((CorporateOnBoardingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      injector.injectFragment(((CorporateOnBoardingFragment) UnsafeCasts.unsafeCast(this)));

    }
  }

  // Stays null while detached, unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableContextWrapper) {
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
    // Views inflated through this inflater get a context wrapper linked to this fragment, so they
    // can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a later attach the stored wrapper still points at the first activity, so attaching to a
    // different activity fails this check instead of reusing stale bindings.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private boolean injected = false;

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
