/*
 * Gives view-binding fragments Hilt injection and serves their component itself through
 * generatedComponent. The first onAttach builds a context wrapper that getContext returns.
 * injectIfNeeded then fetches the component, casts it to ItemListener and passes this fragment, as
 * an AddressListFragment2, to onItemSelected; the injected flag allows that only once. The
 * FragmentComponentManager behind generatedComponent is created on first request and reused
 * afterwards.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class BindingHiltOptionFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Set before the listener call, so repeated onAttach calls do not call it again.
     */
    private boolean injected = false;

    private ContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext returns the
     * stored wrapper after the base context is gone.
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
            // Needs the component to implement ItemListener and the runtime object to be an
            // AddressListFragment2; otherwise a ClassCastException is thrown.
            ItemListener fragment =(ItemListener) ((GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent();
            fragment.onItemSelected((AddressListFragment2) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // Placed after the check so the check tests the wrapper from any earlier attach;
        // initContext never replaces an existing wrapper.
        initContext();
        injectIfNeeded();
    }

  /**
   * Volatile, so a manager published by one thread is seen fully built by threads that read it
   * without the lock.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // test keeps two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
