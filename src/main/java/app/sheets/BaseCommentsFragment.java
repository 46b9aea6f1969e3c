/*
 * Adds Hilt field injection to a BaseBottomSheetWithViewBinding subclass. A Hilt context wrapper
 * and a FragmentComponentManager are created lazily and kept. When attached, the fragment injects
 * itself once through CommentsInjector as a ChangeAreaPromptSheet. getContext, onGetLayoutInflater
 * and the default ViewModel factory all go through Hilt, so inflated views and view models see
 * this fragment's component.
 */
package app.sheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.app.layers.presentation.base.BaseBottomSheetWithViewBinding;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class BaseCommentsFragment<VB extends ViewBinding> extends BaseBottomSheetWithViewBinding<VB> implements GeneratedComponentManager<Object> {
    /**
     * Lazily built from super.getContext() and reused for the rest of the instance's life.
     */
    private ContextWrapper contextWrapper;
    /**
     * Value of isFragmentGetContextFixDisabled for the first wrapped context. When true,
     * getContext returns the wrapper even when the base context is null.
     */
    private boolean contextIsHilt;
    /**
     * volatile so the unsynchronized check in getComponentManager reads a completely built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before injecting so attaching through both overloads still injects once.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        // Only the first call creates the wrapper; the flag is read at the same moment and not
        // updated later.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without a wrapper the flag is still false, so a detached fragment returns null.
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one so view models can draw on this component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The base context must exist before it is wrapped, so super.onAttach comes first.
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a fragment-bound wrapper so views it inflates get that
        // wrapper as their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking keeps createComponentManager to a single call even under
        // concurrent access.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        // Overridable; getComponentManager invokes it at most once.
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // The cast to ChangeAreaPromptSheet is checked at runtime, so only that type passes.
        if (!injected) {
            injected = true;
            ((CommentsInjector) generatedComponent()).inject((ChangeAreaPromptSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Stops a reattach to a different activity, since the cached wrapper and component still
        // belong to the first.
        Preconditions.checkState(
                wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        injectFragment();
    }
}
