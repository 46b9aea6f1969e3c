/*
 * Hilt wiring for a view-binding fragment that is its own GeneratedComponentManager: getContext
 * and the layout inflater go through a component context wrapper, and both onAttach overloads
 * build that wrapper and then run the base class's injectIfNeeded hook. The hook casts the
 * generated component to ChangeLocationInjector and injects this fragment as a
 * ChangeLocationFragment, once. The FragmentComponentManager behind generatedComponent is created
 * lazily on first request.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableBindingFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
        implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private boolean componentAttached;
    /**
     * Set before injecting, so later attaches through either onAttach overload skip injection.
     */
    private boolean injectionDone = false;

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Built once; componentAttached takes the FragmentGetContextFix flag, which decides
            // whether getContext keeps returning the wrapper when the fragment has no context.
            componentAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!injectionDone) {
            injectionDone = true;
            ((ChangeLocationInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((ChangeLocationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only when the fragment has no context and componentAttached is false.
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

    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Dedicated lock object, so the lazy creation does not synchronize on the fragment itself.
     */
    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The second null test inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
