package app.restaurants.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.prinelio.app.layers.presentation.base.BaseMvRxRecyclerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import hiltcomponents.ComponentProvider;
import hiltcomponents.ContextUnwrapper;
import hiltcomponents.Preconditions;
import hiltsupport.HiltContextChecker;

public abstract class HiltInjectedFragment extends BaseMvRxRecyclerFragment {

    private ContextWrapper componentContext;

    private boolean contextReady;

    private boolean injected = false;

    /**
     * Creates the wrapper only once. Later calls do nothing while componentContext is set, so
     * getContext and both onAttach overloads share one wrapper.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = HiltContextChecker.isValid(super.getContext());
        }

    }

    @Override protected void injectIfNeeded() {
        // Both onAttach overloads call this, so the flag keeps injection to a single run per
        // instance.
        if (!injected) {
            injected = true;
            ((FragmentInjector) ((ComponentProvider) ContextUnwrapper.unwrap(this))
                    .getComponent()).injectInto((RestaurantSearchFragment) ContextUnwrapper.unwrap(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attachment unless the checker has marked the context ready.
        // Otherwise it builds the wrapper on demand.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the component wrapper as their context, not the
        // bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The check fails only when a wrapper already exists and its activity is not the one now
        // attaching.
        Preconditions.check(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }
}
