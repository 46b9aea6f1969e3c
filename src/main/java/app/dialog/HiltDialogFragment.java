/*
 * Base for dialog fragments that receive dependencies from a Hilt fragment component. Attaching
 * wraps the host context once with FragmentComponentManager and injects the fragment as a
 * CancelOrderDialog through CancelDialogInjector, before onCreate runs. getContext and
 * onGetLayoutInflater hand out contexts wrapped around this fragment so inflated views and lookups
 * reach the component, which generatedComponent reads from a lazily built, lock-guarded component
 * manager.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.layers.presentation.base.BaseDialogFragmentWithViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * A fragment that should be extended to use Hilt.
 */

abstract class HiltDialogFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseDialogFragmentWithViewBinding<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Set on the first initContext call and never rebuilt.
     */
    private ContextWrapper contextWrapper;
    /**
     * Taken at the same moment as the wrapper; true keeps getContext returning the wrapper after
     * the base context goes null.
     */
    private boolean hasBaseContext;

    /**
     * volatile so getComponentManager's lock-free null check only sees a finished manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Idempotent: once the wrapper exists, later calls return at once.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached this yields null, unless hasBaseContext keeps the cached wrapper in use.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }

        initContext();

        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt create ViewModels for this fragment, with the superclass default factory
        // passed in as well.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Each attach reaches both calls, yet the wrapper is built and injection is done only
        // once.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater get a context wrapped around the fragment and so can
        // reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's dependencies only once, on the first attach.
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            // A ClassCastException follows if the generated component does not implement
            // CancelDialogInjector.
            CancelDialogInjector injector = (CancelDialogInjector) generatedComponent();
            // unsafeCast leaves the check to the CancelOrderDialog cast, which throws for any
            // other subclass.
            injector.inject((CancelOrderDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to another activity fails here, since the saved wrapper is never
        // replaced and would still name the first activity.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
