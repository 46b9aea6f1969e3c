/*
 * Gives view-binding fragments Hilt injection with a component they hold themselves.
 * componentManager lazily creates one FragmentComponentManager, and generatedComponent reads
 * through it. The first onAttach builds the context wrapper that getContext returns, then injects
 * by casting that component to SortFragmentInjector and passing this fragment as a SortFragment.
 * The injected flag and the wrapper null check make later attaches repeat neither step.
 */
package app.fragments;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class BindingHiltSimpleFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;

  /**
   * Creates the manager at most once using double-checked locking on the volatile field; the outer
   * null test avoids taking the lock on every later call.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Locks on the fragment instance, so any other code that synchronizes on this fragment
      // shares the same monitor.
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


    private boolean injected = false;

    private ContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning
     * the wrapper after the base context is null.
     */
    private boolean isHiltContext;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);

            // Salviamo anche lo stato del contesto
            isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Requires the component to implement SortFragmentInjector and this object to be a
            // SortFragment; otherwise the casts throw.
            SortFragmentInjector componentProvider = (SortFragmentInjector) ((GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent();
            componentProvider.inject((SortFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Assicuriamo la compatibilità con i contesti Hilt
        if (super.getContext() != null || isHiltContext) {
            initContext();

            return contextWrapper;
        }

        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's own context, so views inflated for this fragment see its component.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assicuriamoci che 2 onAttaches() non siano passati con due diversi contesti (L'attività non cambia per il fragment)
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Follows the check, which relies on the wrapper from an earlier attach surviving, since
        // initContext only builds one when none exists.
        initContext();
        injectIfNeeded();
    }
}
