/*
 * Hilt wiring for a BaseFragment subclass: getContext and the layout inflater go through a
 * component context wrapper, and both onAttach overloads build that wrapper and then run
 * injectIfNeeded. The hook casts the generated component to StepperFragmentListener and passes
 * this fragment, as a StepperFragment, to onStepperEvent, once per instance.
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

abstract class InjectableFragment extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean componentAttached;
    /**
     * Set before the call, so later attaches through either onAttach overload do not repeat it.
     */
    private boolean injectionDone = false;

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Built once; componentAttached takes the FragmentGetContextFix flag, which decides
            // whether getContext keeps returning the wrapper without a fragment context.
            componentAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!injectionDone) {
            injectionDone = true;
            ((StepperFragmentListener) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .onStepperEvent((StepperFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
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
        injectIfNeeded();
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
        // A repeat attach must target the same activity as the existing wrapper, or checkState
        // throws.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
