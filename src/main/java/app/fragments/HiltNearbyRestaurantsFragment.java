package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Wraps this fragment's context, and injects dependencies once per instance from whichever
 * onAttach overload runs first.
 */
abstract class HiltNearbyRestaurantsFragment extends DineoutDiscoveryFragment {

    // Context wrapper returned by getContext()
    private ContextWrapper componentContext;

    // Flag checked by getContext() before a base context exists
    private boolean componentContextCreated;

    // Whether the dependencies have been injected already
    private boolean injected = false;

    /**
     * Creates the context wrapper once and stores the flag read by getContext().
     */
    private void initContext () {
        // componentContext doubles as the create-once guard, so later calls keep the first
        // wrapper.
        if (componentContext == null) {

            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            componentContextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded () {
        // dependencies are only injected once
        if (!injected) {

            // Both onAttach overloads call this method; setting the flag first keeps the second
            // call from injecting again.
            injected = true;

            ((NearbyFragmentInjector) ((GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNearbyFragment((NearbyRestaurantsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext () {
        // Returns null only before a base context exists and when the flag was never set;
        // otherwise the wrapper is created on demand.
        if (super.getContext() == null && !componentContextCreated) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater (Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // clone the inflater with a context wrapped for this fragment
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach (Activity activity) {
        super.onAttach(activity);
        // an existing wrapper must belong to the activity being attached
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
