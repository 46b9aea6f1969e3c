/*
 * Hilt wiring for a BaseFragment subclass: getContext returns a component context wrapper, the
 * layout inflater is cloned onto such a wrapper so inflated views see the fragment component, and
 * both onAttach overloads build the wrapper and then inject. inject casts the generated component
 * to HiltInjectorF and calls injectFragment with this fragment as a NewsFeedFragment.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableBaseFragment extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean componentAttached;
    /**
     * Set before the injection call, so later onAttach calls through either overload do not inject
     * again.
     */
    private boolean injectionDone = false;

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The wrapper is built once; componentAttached takes the FragmentGetContextFix flag,
            // which decides whether getContext may keep returning it when the fragment has no
            // context.
            componentAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((HiltInjectorF) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectFragment((NewsFeedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only when the fragment has no context and the flag left componentAttached false;
        // otherwise the cached wrapper is returned.
        if (super.getContext() == null && !componentAttached) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach must be to the same activity the existing wrapper belongs to, or
        // checkState throws.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
