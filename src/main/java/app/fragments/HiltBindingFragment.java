/*
 * Connects a view-binding fragment to Hilt. It lazily creates one FragmentComponentManager, wraps
 * the fragment's context and layout inflater in Hilt context wrappers, and runs a one-time
 * injection through the generated component on attach. The component is cast to
 * PhotoPickerCallback and this fragment is passed to it as a TagFilterFragment. Both onAttach
 * overloads call initContext and then injectIfNeeded, and the injected flag limits injection to
 * once per instance.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

/**
 * Fragment with a view binding whose dependencies are injected by Hilt.
 *
 * @param <VB> View binding to wrap in a fragment wrapper
 */
abstract class HiltBindingFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  /**
   * volatile lets the double-checked lock in componentManager publish a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * The unlocked first check skips synchronisation once the manager exists. The second check
   * inside the lock stops two threads from both creating one.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (this) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }


    private boolean injected56 = false;
    private ContextWrapper hiltContext;
    /**
     * When true, getContext keeps returning the wrapper even after the base context has gone null.
     */
    private boolean hiltContextReady;

    // region Context Handling

    /**
     * Lazy loading of the context to ensure that it is created once we actually need it
     */
    private void initContext() {
        if (hiltContext == null) {
            // Built only once; later attaches reuse this wrapper rather than wrapping a new base
            // context.
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // endregion

    // region Hilt Injection

    /**
     * Hilt entry point injection
     */
    @Override
    protected void injectIfNeeded() {
        // The flag is set before the component call, so a re-entrant attach cannot inject a second
        // time.
        if (!injected56) {
            injected56 = true;
            ((PhotoPickerCallback) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .onPhotoPickerReady((TagFilterFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // endregion

    // region Fragment overrides

    @Override
    public Context getContext() {
        // Returns null only when detached with the flag off. Otherwise the wrapper is built if
        // needed and returned instead of the raw context.
        if (super.getContext() == null && !hiltContextReady) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone see the Hilt wrapper as their context, not the bare
        // activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach the wrapper is null and the check passes. A later attach must reach
        // the same activity as the existing wrapper, or checkState throws.
        final ContextWrapper wrapper = hiltContext;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    // endregion
}
