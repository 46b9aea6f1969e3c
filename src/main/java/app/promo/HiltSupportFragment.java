/*
 * Base for bottom-sheet dialog fragments that get dependencies from a Hilt fragment component,
 * reached through GeneratedComponentManagerHolder's componentManager(). Attaching wraps the host
 * context once with FragmentComponentManager and injects the fragment as a PromoCodeFragment
 * through FragmentInjector, ahead of onCreate. getContext and onGetLayoutInflater give out
 * contexts wrapped around this fragment so inflated views and lookups can find the component,
 * which generatedComponent reads from a lazily built, lock-guarded manager.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.sheets.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A fragment that should be extended to use Hilt.
 */

public abstract class HiltSupportFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created by the first initContext call and kept from then on.
     */
    private ContextWrapper contextWrapper;
    /**
     * Saved with the wrapper; true means getContext returns the wrapper even after the base
     * context turns null.
     */
    private boolean hasBaseContext;

    /**
     * volatile so componentManager() can test it without the lock and still see a complete object.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Repeat calls are no-ops once the wrapper exists; both fields are assigned together.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null after detach unless hasBaseContext keeps the cached wrapper in play.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }

        initContext();

        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass default, so ViewModels fetched through this fragment
        // can be made by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The wrapper is made before injecting; further attaches pass through both calls without
        // repeating either.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through this clone gives views a context wrapped around the fragment, so they
        // can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManager() {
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
            // Throws ClassCastException when the generated component does not implement
            // FragmentInjector.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // The PromoCodeFragment cast throws for any other subclass, as unsafeCast only changes
            // the static type.
            injector.inject((PromoCodeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A later attach to a different activity is refused, because the stored wrapper would
        // still name the first activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
