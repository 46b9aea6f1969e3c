/*
 * Base fragment that connects a LocationSearchFragment to a Hilt fragment component. Attaching
 * wraps the host context with FragmentComponentManager and injects the fragment once through
 * LocationSearchInjector, and getContext and the layout inflater then hand out the wrapped
 * context. The component manager is built lazily on first use.
 */
package app.location.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragmentWithViewBinding;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements GeneratedComponentManager<Object> {

  private boolean componentInjectedManually = false;

  @Override
  protected void injectIfNeeded() {
    // Setting the flag before injecting keeps injection to one run, even though both onAttach
    // overloads call this; the component must implement LocationSearchInjector and this must be a
    // LocationSearchFragment, or the casts throw ClassCastException.
    if(!componentInjectedManually) {
      componentInjectedManually = true;
      ((LocationSearchInjector)((GeneratedComponentManager<?>)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((LocationSearchFragment)UnsafeCasts.unsafeCast(this)) ;
    }
  }
  private ContextWrapper componentContext;
  private boolean contextReady;

  private void initContext() {
    if(componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach; once initContext has run with the context fix
    // disabled, the wrapper keeps being returned even after the base context is gone.
    if(super.getContext() == null && !contextReady) {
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
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException when a later attach brings a different activity than the one
    // the existing wrapper holds.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(
            wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field builds the manager only once across threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
