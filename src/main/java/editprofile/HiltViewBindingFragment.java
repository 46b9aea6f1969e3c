/*
 * Gives a view-binding fragment the same Hilt wiring as the bottom sheet base: a wrapped context,
 * a component manager built on first request, and injection done once per instance. Each onAttach
 * overload builds the context wrapper before injectIfNeeded runs. injectIfNeeded pulls the
 * component through generatedComponent and passes the fragment, cast to EditProfileFragment, to
 * the injector.
 */
package editprofile;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragmentWithViewBinding;

/**
 * injectIfNeeded casts UnsafeCasts.unsafeCast(this) to EditProfileFragment, so a subclass resolving to any other
 * type throws ClassCastException.
 */
public abstract class HiltViewBindingFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper12;
    /**
     * Read by getContext; while false, a fragment whose base context is null reports null.
     */
    private boolean hasBaseContext;
    /**
     * Shared by both onAttach overloads and any other caller of injectIfNeeded, so only the first
     * call injects.
     */
    private boolean injected41 = false;

    private void initContext() {
        if (contextWrapper12 == null) {
            contextWrapper12 = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!injected41) {
            // Set before the injector call, so a failing injection is not attempted a second time.
            injected41 = true;
            // The unsafe cast yields this same object, so the generatedComponent call below is
            // this class's own final method, which builds the manager on first use.
            GeneratedComponentManager<?> componentProvider = (GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this);
            FragmentInjector fragmentInjector = (FragmentInjector) componentProvider.generatedComponent();
            fragmentInjector.injectFragment((EditProfileFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Until an attach has set hasBaseContext, a detached fragment returns null instead of
        // wrapping a null base context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return contextWrapper12;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper bound to this fragment, so inflated views resolve
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper12;
        boolean sameContext = true;
        // sameContext turns false only when a wrapper from an earlier attach exists and FragmentComponentManager.findActivity of
        // it is not this activity.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        // Throws IllegalStateException when a fragment kept from an earlier attach is attached to
        // a different activity.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

  /**
   * Volatile so that a manager published inside the synchronized block is visible to threads that
   * take the unlocked fast path.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the lock stops two racing first calls from each building a
        // manager.
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
