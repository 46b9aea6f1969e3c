/*
 * Gives a DineoutDiscoveryFragment subclass dependency injection: on attach it builds a context
 * wrapper tied to this fragment, then asks the generated component to inject the instance.
 * getContext and onGetLayoutInflater hand out that wrapper, so callers and inflated views see the
 * component-aware context. Both onAttach overloads share initContext and injectIfNeeded, and the
 * injected flag limits injection to one call per instance.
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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltFragmentBase
extends DineoutDiscoveryFragment {
    private boolean hasBaseContext;
    private boolean injected = false;
    private ContextWrapper componentContext;

    HiltFragmentBase() {
    }

    private void initContext() {
        if (this.componentContext == null) {
            // Built only on the first call; later calls keep this first wrapper.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!this.injected) {
            // Set before injecting and never cleared, so a second onAttach skips injection. At
            // runtime this object must implement GeneratedComponentManager and be a
            // HiddenGemsFragment, or the explicit casts throw ClassCastException.
            this.injected = true;
            ((FragmentInjector2)((GeneratedComponentManager<?>)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((HiddenGemsFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After detach the base context is null. With the flag false this returns null; with it
        // true it still returns the wrapper cached at attach.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        this.initContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach is allowed only to the same activity that the cached wrapper resolves
        // to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectIfNeeded();
    }
}
