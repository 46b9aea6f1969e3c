/*
 * Hilt base for a view-binding fragment. It wraps its context with FragmentComponentManager and
 * injects the fragment once, on whichever onAttach runs first. The wrapped context is made lazily
 * and reused by getContext. The component manager is created on the first request, under a lock.
 */
package app.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.fragments.BaseFragmentWithViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements GeneratedComponentManager<Object> {
  private ContextWrapper hiltContext;

  private boolean contextNeedsFix;

  private boolean injected78 = false;


  /**
   * The wrapper is built only once; later calls keep the first wrapper even if the base context
   * has changed.
   */
  private void initContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextNeedsFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    // The flag is set before injecting, so a second onAttach, or a retry after an injection that
    // threw, skips the injection.
    if (!injected78) {
      injected78 = true;
      ((FragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((MapFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null, unless contextNeedsFix is set; in that case it returns the
    // wrapper from initContext.
    if (super.getContext() == null && !contextNeedsFix) {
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
    // The inflater is cloned with a wrapped context, so views it inflates get the Hilt wrapper
    // instead of the plain base context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again to a different activity fails this check, because the existing wrapper
    // belongs to the first activity.
    Preconditions.checkState(hiltContext == null ||
      FragmentComponentManager.findActivity(hiltContext) == activity, ("onAttach called multiple times with different Context! Hilt Fragments " +
      "should not be retained."));
    initContext();
    injectIfNeeded();
  }

  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: because the field is volatile, the first null check can skip the
    // lock once the manager exists.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
