/*
 * Hilt-style base for AddressListFragment. It lazily creates one FragmentComponentManager per
 * instance and wraps the fragment's context and layout inflater in component-bound wrappers. On
 * attach it hands the fragment to the generated component's onSortFilterReady for injection. Both
 * onAttach overloads call initContext before injectIfNeeded, so the wrapper is cached before
 * injection runs.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class HiltAddressListFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the double-checked locking in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (this) {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two managers.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Keep a reference to the component context so that LayoutInflaters can be reused.
  private ContextWrapper componentContext;
  
  /**
   * Recorded once, when the wrapper is first built; when true, getContext keeps returning the
   * cached wrapper even after the parent context has gone null.
   */
  private boolean contextInitialized;
  
  /**
   * Makes injection run at most once per instance, even though both onAttach overloads call
   * injectIfNeeded.
   */
  private boolean injected = false;
  
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
    
  }
  
  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((SortFilterCallback) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .onSortFilterReady((AddressListFragment) UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public Context getContext() {
    // Before attach, with the flag still false, this returns null instead of building a wrapper
    // around a null context.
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
    // Fails when the fragment is attached again to an activity other than the one its cached
    // wrapper was built from.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    
    injectIfNeeded();
    
  }
  
}
