/*
 * Supplies a dependency component and a wrapped context to the fragment subclass. On attach, it
 * wraps the host context once and then injects the instance once. For injection it asks the lazily
 * created FragmentComponentManager for its component, casts it to OnRestaurantListenerRegistrar
 * and passes this fragment as a BaseFragment. getContext and onGetLayoutInflater hand out
 * component-aware wrappers, and the default ViewModel factory is routed through
 * DefaultViewModelFactories.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseFragment extends Fragment implements
        GeneratedComponentManager<Object> {
    /**
     * Lock for the second null check in getComponentManager; final so every thread synchronizes on
     * the same object.
     */
    private final Object componentLock = new Object();
    /**
     * volatile so a thread that sees a non-null value in the unlocked first check also sees a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    private boolean contextInjected;
    /**
     * Both onAttach overloads call injectIfNeeded, so this flag keeps injection to at most once
     * per instance.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper only on the first call, so a later attach keeps the first wrapper;
     * onAttach(Activity) checks that it still belongs to the same activity.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the {@link FragmentComponentManager} used by this fragment, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check avoids taking the lock on every call, and the
        // locked check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates an instance of the {@link FragmentComponentManager} used in {@link #getComponentManager}.
     * Override this to return a custom manager class while keeping the caching and synchronization
     * logic of {@code getComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call during injection does
            // nothing.
            injected = true;
            OnRestaurantListenerRegistrar injectable = ((OnRestaurantListenerRegistrar) generatedComponent());
            injectable.injectBaseFragment(((BaseFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, and unless the fix is disabled, returns null like a plain Fragment
        // instead of wrapping a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so the host context exists when initContext reads super.getContext().
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached again to a different activity, because the cached
        // wrapper and the injected state still refer to the first one.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

}
