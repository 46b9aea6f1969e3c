/*
 * Hilt wiring beneath BaseListFragment. It creates one FragmentComponentManager on first use,
 * wraps the fragment's context and layout inflater in that manager's context wrapper, and runs
 * injection once per instance. Both onAttach overloads call initContext and then injectIfNeeded,
 * and the injected flag stops the second call from injecting again. After attach, getContext
 * returns the cached wrapper instead of the host context.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

abstract class HiltBaseListFragment extends BaseListFragment implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;

  public final FragmentComponentManager componentManager() {
    // The volatile field and the second check under the lock mean at most one manager is created,
    // even with concurrent callers.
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

    private ContextWrapper hiltContext;
    private boolean isHiltAvailable;
    private boolean injected = false;

    private void initContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed once, together with the wrapper; getContext reads it to decide whether to
            // return null once the fragment has no context.
            isHiltAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the call, so injection is tried at most once, even if the
            // call throws.
            injected = true;

            ((MoodFragmentCallback) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).onMoodFragmentReady((MoodDiscoveryFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null. Null is returned only when isHiltAvailable is
        // false; otherwise the wrapper cached earlier is returned.
        if (super.getContext() == null && !this.isHiltAvailable) {
            return null;
        } else {
            this.initContext();
            return this.hiltContext;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views are inflated through a clone whose context is the Hilt wrapper, so they can reach
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.hiltContext;
        // A wrapper that is already bound to a different activity fails this check, which stops
        // one instance from being attached to a second activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectIfNeeded();
    }
}
