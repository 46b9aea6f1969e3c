/*
 * Gives a RestaurantPhotosFragment2 subclass Hilt context wrapping and a one-time member
 * injection. On attach the context is wrapped, and this instance is unchecked-cast to
 * GeneratedComponentManager so its component, cast to RestaurantPhotosListener, can inject it as a
 * RestaurantPhotosFragment. The cast requires the runtime class to implement
 * GeneratedComponentManager, because this class does not declare it. Either onAttach overload
 * performs the same initContext then injectIfNeeded sequence.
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

/**
 * Fragment that works with hilt entry points
 */
abstract class HiltRestaurantPhotosFragment extends RestaurantPhotosFragment2 {

    /**
     * Set on the first injection and never cleared, so re-attaching the same instance does not
     * inject again.
     */
    private boolean injected61 = false;
    private ContextWrapper hiltContext;
    /**
     * Copied from the FragmentGetContextFix flag and read by getContext once super.getContext()
     * returns null.
     */
    private boolean hiltContextReady;

    // region Context Handling

    /**
     * Lazy loading of the context to ensure that it is created once we actually need it
     */
    private void initContext() {
        if (hiltContext == null) {
            // Created on first need and then kept for the fragment's life.
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // endregion

    // region Hilt Injection

    /**
     * Hilt entry point injection
     */
    @Override
    protected void injectIfNeeded() {
        if (!injected61) {
            injected61 = true;
            ((RestaurantPhotosListener) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectRestaurantPhotosFragment((RestaurantPhotosFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // endregion

    // region Fragment overrides

    @Override
    public Context getContext() {
        // Returns null only when detached and the flag is off; in every other case it returns the
        // Hilt wrapper.
        if (super.getContext() == null && !hiltContextReady) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning onto a Hilt wrapper makes inflated views resolve their context through this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means first attach. Otherwise the new activity must match the one found
        // in the existing wrapper, or checkState throws.
        final ContextWrapper wrapper = hiltContext;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    // endregion
}
