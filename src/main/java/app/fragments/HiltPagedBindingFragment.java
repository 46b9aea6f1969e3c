/*
 * Adds Hilt wiring to a view-binding fragment that serves as its own component manager.
 * componentManager lazily creates a single FragmentComponentManager under double-checked locking,
 * and generatedComponent delegates to it. The fragment's context and inflater are wrapped with
 * that manager. On first attach, the component is cast to OnPhotoListenerRegistrar and given this
 * fragment as a RestaurantPhotosFragment2. The injected flag keeps the hand-off to one call even
 * though both onAttach overloads invoke it.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class HiltPagedBindingFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB > implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unsynchronized first null check in componentManager sees a fully built
   * instance.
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
  private boolean fallbackContext;

  private boolean injected = false;

  @Override
  public Context getContext() {
    Context context = super.getContext();
    // Before attach this returns null unless the fallback flag is set; after that it always
    // returns the wrapper.
    if (context == null && !fallbackContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Re-attaching to a different activity fails here, because an existing wrapper must resolve to
    // the same activity.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  @Override
  protected void injectIfNeeded() {
    // The flag is set before the component is used, so repeated attach calls skip this block.
    if (!injected) {
      injected = true;
      ((OnPhotoListenerRegistrar) ((GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectRestaurantPhotosFragment2((RestaurantPhotosFragment2) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private void initContext() {
    // Wrapper and fallback flag are made once, from the first context seen.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fallbackContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component wrapper so that inflated views reach the same
    // component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
