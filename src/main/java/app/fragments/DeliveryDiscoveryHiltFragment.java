/*
 * Gives the fragment a wrapped context and runs member injection once it is attached. Both
 * onAttach versions create the wrapper lazily and then call injectIfNeeded, whose injected flag
 * stops a second attach from injecting again. getContext hands out that same wrapper, while the
 * layout inflater is cloned onto a fresh wrapper.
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

abstract class DeliveryDiscoveryHiltFragment extends DeliveryDiscoveryFragment {
    private ContextWrapper hiltContext;
    private boolean hiltReady;
    private boolean injected = false;

    /**
     * Builds the wrapper only once. hiltReady records whether the get-context fix flag is
     * disabled, and getContext reads that value.
     */
    private void ensureHiltContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        // The flag is set before the component call, so injection runs at most once per instance.
        if (!injected) {
            injected = true;
            ((ResultListener) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .onResult((TagSortFilterFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // Returns null while the fragment has no base context, unless hiltReady is set; otherwise
        // it creates or reuses the wrapper.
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
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when the fragment is attached to an activity other than the one its existing
        // wrapper was built for.
        Preconditions.checkState(
                hiltContext == null
                        || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureHiltContext();
        injectIfNeeded();
    }

}
