/*
 * Gives a DineOutCuisinesFragment subclass Hilt context handling and a one-time call into its
 * component. The first onAttach stores a Hilt context wrapper that getContext and the check in
 * onAttach(Activity) reuse. injectIfNeeded then casts the component to DineOutTopAreaListener and
 * calls onTopAreaSelected with this fragment as a DineOutTopAreaFragment. The component is reached
 * by casting this object to GeneratedComponentManager, which the runtime class must implement.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class HiltRetainedFragment extends DineOutCuisinesFragment {

    /**
     * Set before the listener call, so later attaches skip it.
     */
    private boolean injected = false;

    private ContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext returns the
     * stored wrapper even when the base context is null.
     */
    private boolean isHiltContext;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);

            // Salviamo anche lo stato del contesto
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Both casts must hold at runtime: the component as DineOutTopAreaListener and this
            // object as DineOutTopAreaFragment.
            DineOutTopAreaListener componentProvider = (DineOutTopAreaListener) ((GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent();
            componentProvider.onTopAreaSelected((DineOutTopAreaFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Assicuriamo la compatibilità con i contesti Hilt
        if (super.getContext() != null || isHiltContext) {
            initContext();

            return contextWrapper;
        }

        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a Hilt wrapper of its own context, so inflated views resolve
        // through this fragment.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assicuriamoci che 2 onAttaches() non siano passati con due diversi contesti (L'attività non cambia per il fragment)
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Placed after the check because initContext keeps an existing wrapper, so the check sees
        // the one from the earlier attach.
        initContext();
        injectIfNeeded();
    }
}
