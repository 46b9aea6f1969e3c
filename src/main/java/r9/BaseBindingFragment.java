/*
 * Gives the expiry sheet its Hilt wiring: a lazily built fragment component manager, a context
 * wrapped for that component, an inflater cloned onto that wrapper, and a one-time field injection
 * on attach. Both onAttach overloads build the wrapper and inject, and the injected flag keeps the
 * second one from injecting again. getContext returns the wrapper instead of the raw host context.
 */
package r9;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.layers.presentation.base.BaseBottomSheetDialogFragmentWthViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for ExpiryVerifyFragment: owns its fragment component, wraps its context once and
 * injects it on first attach.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseBottomSheetDialogFragmentWthViewBinding<VB> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes a manager built under the lock visible to
    // other threads, and the second check stops two threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Built once only, so later attaches keep the first wrapper; the Activity overload therefore
      // checks that a reattach uses the same activity.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the plain context is null, as before attach, null is returned unless the platform flag
    // disables this check.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws when the fragment attaches to a different activity, since the existing wrapper
    // belongs to the first one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment receive a context that wraps the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag is set before injecting, so a second attach skips injection.
      injected = true;
      ((ExpiryVerifyFragmentInjector) generatedComponent()).injectExpiryVerifyFragment(UnsafeCasts.<ExpiryVerifyFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
