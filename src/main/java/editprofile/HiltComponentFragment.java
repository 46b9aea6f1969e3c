/*
 * Gives a bottom sheet fragment its Hilt wiring: a context wrapper around the host context, a
 * FragmentComponentManager built on first use, and field injection done once. Both onAttach
 * overloads build the wrapper first and then call injectFragment, which reaches the component
 * through generatedComponent. getContext and onGetLayoutInflater hand out contexts wrapped around
 * this fragment. The injected flag is shared by both attach paths, so a second attach does not
 * inject again.
 */
package editprofile;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.sheets.BaseBottomSheetDialogFragment;

/**
 * injectFragment casts UnsafeCasts.unsafeCast(this) to PhotoUploadSheet, so a subclass resolving to any other
 * type throws ClassCastException.
 */
public abstract class HiltComponentFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContextWrapper and then reused; onAttach(Activity) checks each new
     * activity against the one this wrapper resolves to.
     */
    private ContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag at first attach; while it is false, getContext
     * returns null whenever the base fragment has no context.
     */
    private boolean hasCustomContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Raised before the injector is called, so repeated attaches or a reentrant call inject only
     * once, and an injector that throws is not retried.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Only the first call creates the wrapper, and later attaches keep it; the activity
            // check in onAttach(Activity) depends on this.
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before any attach, hasCustomContext is still false, so an unattached fragment reports
        // null instead of building a wrapper around a null base context.
        if (super.getContext() == null && !this.hasCustomContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the factory from the superclass and wraps it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper bound to this fragment, so views inflated through
        // it see this fragment's component and not only the activity's.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking: the volatile field plus the lock make createComponentManager run at
     * most once, even when generatedComponent is first called from several threads.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        // Subclasses may override this to supply a different manager; getComponentManager calls it
        // inside the lock, so it runs at most once per instance.
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            // The flag is set before the cast and the injector call, so a throw in either still
            // leaves the fragment marked as injected.
            this.injected = true;
            ((ComponentFragmentInjector) generatedComponent()).injectFragment((PhotoUploadSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Every call goes through the lazily created component manager, so no manager exists until the
     * first generatedComponent call.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameContext = true;
        // sameContext turns false only when a wrapper from an earlier attach exists and FragmentComponentManager.findActivity of
        // it is not this activity.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        // Throws IllegalStateException when a fragment that kept a wrapper from an earlier attach
        // is attached to a different activity, before the wrapper or injection are touched.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
