/*
 * Dagger Hilt support for a fragment that uses view binding. On attach it wraps the host context
 * so that lookups reach a fragment-scoped component, then injects the fragment once through that
 * component. The component is built lazily by generatedComponent through a
 * FragmentComponentManager, and injectIfNeeded reaches it by casting this fragment to
 * GeneratedComponentManager. getContext and onGetLayoutInflater hand out the wrapped context
 * instead of the raw one, so views inflated from this fragment see the same component.
 */
package app.address.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Created at most once by initContext and kept after detach; onAttach(Activity) uses it to
     * detect reattachment to a different activity.
     */
    private ContextWrapper contextWrapper;

    /**
     * Both onAttach overloads call injectIfNeeded, and this flag lets only the first call inject.
     */
    private boolean injected = false;

    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    private boolean hasFallbackContext;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so the later call from the other onAttach overload
            // skips the injection.
            injected = true;
            // Injects this fragment through its generated component.
            ((FragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectFragment((EditAddressFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment returns null, as a plain Fragment would, unless the fallback flag
        // was set when the wrapper was created.
        if (super.getContext() == null && !hasFallbackContext) {
            return null;
        } else {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public void onAttach(Context context) {
        // The androidx Fragment's onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so the check and injection below have usually already run, and these two calls
        // then do nothing.
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper as its context lets views inflated here resolve
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a fragment that already has a wrapper is attached to a
        // different activity, because the wrapper and the injected objects belong to the first
        // activity.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContext();
        injectIfNeeded();
    }

    /**
     * Double-checked locking relies on volatile, so another thread never sees a half-built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // This second check inside the lock stops two threads that both saw null from
                // creating two managers.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
