/*
 * Dependency-injection base for the ChangeLanguageSheet bottom sheet. On attach it builds a
 * context wrapper tied to this fragment. It then casts the lazily created component to
 * SettingsFragmentInjector and injects the sheet once. getContext, the layout inflater and the
 * default ViewModel factory are each wrapped so that code, views and ViewModels reached through
 * them can use this fragment's component.
 */
package com.prinelio.app.layers.presentation.features.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.sheets.BaseBottomSheetDialogFragment;

public abstract class SettingsHiltFragment extends BaseBottomSheetDialogFragment
        implements GeneratedComponentManager {
    /**
     * Built on first attach and kept after detach. getContext checks the real context before
     * returning it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from the FragmentGetContextFix flag alongside the wrapper, and false until the first
     * attach.
     */
    private boolean disableGetContext;
    /**
     * volatile lets the unlocked read in getComponentManager see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            // Both fields are assigned together, so a non-null wrapper always has its flag read.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the flag false, a detached sheet returns null. With it true, the wrapper from an
        // earlier attach is still returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so Hilt-known ViewModels are built with
        // this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper from an earlier attach must belong to the same activity. A sheet reattached to
        // a new activity fails here with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Same steps as the Activity overload. Both ensureContext and inject act only on their
        // first call, so running them twice is harmless.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned clone get a context wrapping this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked inside the lock, so racing callers create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The guard keeps a re-attach from injecting a second time.
        if (!injected) {
            injected = true;
            SettingsFragmentInjector injector = (SettingsFragmentInjector) generatedComponent();

            // Throws ClassCastException unless the concrete class is ChangeLanguageSheet.
            injector.injectFragment(((ChangeLanguageSheet) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
