/*
 * Gives a binding bottom sheet Hilt support: a component context around the base context, a Hilt
 * ViewModel factory and one-time member injection on attach. The FragmentComponentManager is built
 * lazily and supplies the generated component. Injection casts that component to
 * SettingsEntryPoint and this instance to CallWithPromoSheet, so a subclass of another type fails
 * with ClassCastException on attach.
 */
package app.obbetix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.sheets.BaseBindingBottomSheet;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseBottomSheet<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingBottomSheet<VB>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private ContextWrapper componentContext;
  /**
   * Hilt's get-context-fix flag as read at wrapper creation; when true, getContext keeps returning
   * the wrapper once the base context is gone.
   */
  private boolean contextValid;

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextValid = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the flag false, behave like a detached fragment and return null.
    if (super.getContext() == null && !contextValid) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach so the base context exists when the wrapper is built.
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // A fresh wrapper is built on every call rather than reusing componentContext.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clone the inflater into a Hilt context wrapper for this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  /** Returns the {@link FragmentComponentManager} for this fragment, creating it once. */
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

  /** Creates a new component manager for this fragment. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private boolean injected = false;

  protected void injectOnce() {
    if (!injected) {
      // Set before injecting, so the second onAttach overload or a reattach never injects again.
      injected = true;
      ((SettingsEntryPoint) generatedComponent()).inject((CallWithPromoSheet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException if an existing wrapper belongs to another activity, since the
    // cached wrapper would still point at the old one.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    injectOnce();
  }
}
