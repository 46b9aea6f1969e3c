/*
 * Gives PushNotificationsSettingsFragment a Hilt fragment component. A lazily created
 * FragmentComponentManager supplies the component, and a cached context wrapper is what getContext
 * hands out. Either onAttach overload builds the wrapper first and then injects the concrete
 * fragment, at most once per instance; the Activity overload also rejects an attach to a different
 * activity. Each inflater is cloned with a new wrapper around itself rather than reusing the
 * cached one.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Same Hilt wiring as the delivery fragment, but it injects a different fragment type.
 */
abstract class HiltPushNotificationsSettingsFragment extends ButtonBarFragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built from the first base context seen and then kept, so getContext and any later attach
     * share this one instance.
     */
    private ContextWrapper hiltContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the base context becomes null.
     */
    private boolean hiltReady;
    private boolean injected = false;

    private void ensureHiltContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        // The flag keeps the second onAttach overload from injecting again.
        if (!injected) {
            // Set before the call, so a later attach skips injection even if this call throws.
            injected = true;
            ((PushSettingsInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectPushSettings((PushNotificationsSettingsFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // Before attach, this returns null unless the context was already found valid.
        if (super.getContext() == null && !hiltReady) {
            return null;
        }

        ensureHiltContext();
        return hiltContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureHiltContext();
        inject();
    }

    /**
     * Inflated views get a wrapper around this fragment, so they resolve through its Hilt
     * component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Attaching again to a different activity fails here.
        Preconditions.checkState(
                hiltContext == null
                        || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureHiltContext();
        inject();
    }

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  /**
   * A private lock object, so creating the manager never contends with code that synchronizes on
   * the fragment itself.
   */
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: the volatile read skips locking once set, and the second check
    // stops two threads from each building a manager.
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
