/*
 * Hilt wiring beneath DineoutDiscoveryFragment. On attach, it builds a context wrapper through
 * FragmentComponentManager and injects once by casting the fragment's component to ValueListener
 * and passing this fragment as a MoodsFragment to onValue. Layout inflation and getContext both go
 * through the same wrapper, and the injected flag keeps the two onAttach overloads from injecting
 * twice.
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

abstract class HiltMoodsFragment extends DineoutDiscoveryFragment {
    private ContextWrapper hiltContext;
    private boolean isHiltAvailable;
    private boolean injected = false;

    private void initContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed at the same moment the wrapper is first created, and never updated
            // afterwards.
            isHiltAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            // Marked before injecting, so repeated onAttach calls skip the component cast
            // entirely.
            injected = true;

            ((ValueListener) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).onValue((MoodsFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // The fragment has no context of its own here; when the flag is false, callers get null
        // instead of a wrapper.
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
        // The wrapper must exist before injectIfNeeded runs, so that the component is reached
        // through it.
        this.initContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone bound to FragmentComponentManager.createContextWrapper's context, not the parent inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.hiltContext;
        // The check passes when no wrapper exists yet, or when the wrapper's activity is the one
        // now attaching; any other case fails.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectIfNeeded();
    }
}
