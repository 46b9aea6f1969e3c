/*
 * Adds Hilt injection to the view-binding fragment used by the zone picker. Attaching wraps the
 * host context and injects once through ZonePickerInjector, and the wrapped context is then
 * returned by getContext and used by the layout inflater. The component comes from a
 * FragmentComponentManager that is created lazily under its own lock.
 */
package app.zones;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

abstract class HiltViewBindingFragment<VB extends ViewBinding>
    extends BaseFragmentWithViewBinding<VB>
    implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;
  private boolean hiltContextAvailable;

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured alongside the wrapper; getContext reads it when super.getContext() is null after
      // detach.
      hiltContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Marked first so that the two onAttach overloads together inject only once; the instance
      // must be a ZonePickerFragment for the cast to succeed.
      injected = true;
      ((ZonePickerInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((ZonePickerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  public Context getContext() {
    // When detached and the flag is false this gives null; in every other case it returns the
    // cached wrapper, creating it on the first call.
    if (super.getContext() == null && !hiltContextAvailable) {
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
    // Refuses re-attachment to a different activity, because initContext keeps the first wrapper
    // it built.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private volatile FragmentComponentManager componentManager;
  /**
   * A dedicated lock object, so the double-checked creation below does not synchronize on the
   * fragment itself.
   */
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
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
