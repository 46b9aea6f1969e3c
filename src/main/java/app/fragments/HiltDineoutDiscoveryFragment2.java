/*
 * Hilt-style base for DineoutDiscoveryFragment2. It wraps the fragment's context and layout
 * inflater in component-bound wrappers. On attach it passes the fragment to the generated
 * component's injectInto. It has no component manager of its own, so the GeneratedComponentManager
 * cast depends on one inherited from LocationAwareFragment or a class above it.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class HiltDineoutDiscoveryFragment2 extends LocationAwareFragment {
  // Keep a reference to the component context so that LayoutInflaters can be reused.
  private ContextWrapper componentContext;
  
  private boolean contextInitialized;
  
  /**
   * Set before the component call, so injection happens at most once, whichever onAttach overload
   * runs first.
   */
  private boolean injected = false;
  
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured only on the first initContext; when true, getContext returns the cached wrapper
      // even after the parent context becomes null.
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
    
  }
  
  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((DineoutInjectionTarget) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectInto((DineoutDiscoveryFragment2) UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public Context getContext() {
    // Returns null only while unattached with the flag false; otherwise it builds the wrapper if
    // needed and returns it.
    if (super.getContext() == null && !contextInitialized) {
      
      return null;
    }
    
    initContext();
    
    return componentContext;
  }
  
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    
    injectIfNeeded();
    
  }
  
  @CallSuper
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Make sure the LayoutInflater is derived from the component context. This way
    // LayoutInflaters are
    // scoped to a given component, so resources requiring components get the correct
    // components
    // (or no components, for default resources).
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  @CallSuper
  @SuppressWarnings("DeprecatedMethod") // Suppress deprecation
  @Deprecated
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is re-attached to an activity other than the one its cached wrapper
    // belongs to.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    
    injectIfNeeded();
    
  }
  
}
