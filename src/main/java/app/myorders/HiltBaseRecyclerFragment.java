/*
 * Hilt base for a recycler fragment that lazily creates one component manager per fragment, wraps
 * the host context, and injects the fragment once on attach. Both onAttach overloads build the
 * wrapper before calling inject(), which casts the generated component to RecyclerFragmentInjector
 * and injects this instance cast to MyOrdersFragment. getContext and onGetLayoutInflater hand out
 * the wrapped context rather than the host's own.
 */
package app.myorders;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.prinelio.app.layers.presentation.base.BaseMvRxRecyclerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseRecyclerFragment extends BaseMvRxRecyclerFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the double-checked locking in componentManager() publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (this) {
        // The second check inside the lock stops two threads from each creating a manager.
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

    private ContextWrapper componentContext;
    private boolean hasParentContext;
    /**
     * Guards inject() so that repeated onAttach calls inject only the first time.
     */
    private boolean injectionDone = false;

    private void ensureComponentContext() {
        // The wrapper is built only once; later calls keep the first one even after a new attach.
        if (componentContext == null) {
            ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContext = wrapper;
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((RecyclerFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MyOrdersFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when there is no host context and hasParentContext is false; when
        // hasParentContext is true, the wrapper is returned even without a host context.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A first attach with no wrapper passes; later ones must match the activity findActivity gives
        // for the existing wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
