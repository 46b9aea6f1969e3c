/*
 * Connects CuisineDiscoveryFragment to Dagger Hilt and serves as its own component holder.
 * generatedComponent lazily creates one FragmentComponentManager, and injectIfNeeded casts its
 * component to OnCuisineListenerRegistrar to inject the fragment. On attach the host context is
 * wrapped once and fields are injected once. That wrapper backs getContext and every inflated
 * view.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class HiltCuisineDiscoveryFragment extends BaseListFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked lock in componentManager publishes a fully built manager; at
   * most one is created per fragment.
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

  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private boolean hasBaseContext;

  @Override
  protected void injectIfNeeded() {
    // Field injection through the generated component, done only once.
    if (!injected) {
      // The flag is set before the inject call, so a failed injection is not tried again on a
      // later attach.
      injected = true;
      ((OnCuisineListenerRegistrar) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCuisineDiscoveryFragment(((CuisineDiscoveryFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Only runs while the wrapper is still null; this flag decides whether getContext keeps
      // returning the wrapper after detach.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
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
    // Views inflated by this fragment get a context tied to the fragment's component instead of
    // only the host's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Reattaching to a different activity fails here, because the wrapper stays fixed from the
    // first attach.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
