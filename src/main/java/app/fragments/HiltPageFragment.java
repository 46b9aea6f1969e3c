/*
 * Gives a view-binding fragment a lazily built Hilt component, a component-bound context and
 * one-time injection. generatedComponent reads from the shared component manager. On the first
 * attach or getContext call, the base context is wrapped. During attach, this instance is handed
 * as a UserProfileFragment to the component's ItemCallback.onItem. getContext and
 * onGetLayoutInflater then serve wrapped contexts, so anything that resolves dependencies through
 * them reaches this fragment's component.
 */
package app.fragments;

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

abstract class HiltPageFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked locking in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (this) {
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

  private ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext keeps
   * returning the wrapper after the base context is gone.
   */
  private boolean contextReady;

  /**
   * Both onAttach overloads reach injectIfNeeded, so this flag limits onItem to one call per
   * instance.
   */
  private boolean injected = false;

  // Creates the Hilt context wrapper once, on first need.
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ItemCallback) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).onItem((UserProfileFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before any attach, and after detach unless contextReady is true, as a plain
    // fragment would.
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
    // Clones the inflater into a fragment-bound wrapper so views inflated for this fragment see
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing wrapper must belong to the same activity.
    ContextWrapper wrapperContext = componentContext;
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContext();
    injectIfNeeded();
  }
}
