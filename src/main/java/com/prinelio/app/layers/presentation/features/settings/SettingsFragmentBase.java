/*
 * Dependency-injection base for the settings main fragment with a view binding of type VB. On
 * attach it builds a context wrapper tied to this fragment. It then casts the lazily created
 * component to SettingsMainFragmentInjector and injects the concrete fragment once. getContext and
 * the layout inflater both hand out wrappers around this fragment, so code and views reached
 * through them can find its component.
 */
package com.prinelio.app.layers.presentation.features.settings;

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
 * Holds the fragment's component. The concrete fragment must be a SettingsFragment, or the cast in
 * injectIfNeeded throws ClassCastException.
 */
public abstract class SettingsFragmentBase<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on first attach and then reused. It outlives a detach, which is why getContext
     * checks the real context first.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from the FragmentGetContextFix flag when the wrapper is first built, and false until
     * then.
     */
    private boolean disableGetContext;
    private boolean injected = false;

    @Override
    protected void injectIfNeeded() {
        // Guard so that both onAttach overloads, or a later re-attach, inject only once.
        if (!injected) {
            injected = true;
            SettingsMainFragmentInjector injector = (SettingsMainFragmentInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();

            injector.injectSettingsMainFragment((SettingsFragment) UnsafeCasts.unsafeCast(this));

        }
    }

    private void initContext() {
        if (contextWrapper == null) {
            // Both values are set together, so a non-null wrapper always comes with its flag
            // already read.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the flag false, a detached fragment reports null as usual. With it true, the
        // wrapper from an earlier attach is returned even after detach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper from an earlier attach must belong to the same activity. A fragment reattached
        // to a new activity fails this check with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        // Repeats the setup done by the Activity overload. Each step acts only on its first call,
        // so running both overloads for one attach does no double work.
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but inflates views in a context wrapping this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

  /**
   * Created lazily in generatedComponent under componentLock. volatile lets the unlocked first
   * read see a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check inside the lock means racing callers share one manager.
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
