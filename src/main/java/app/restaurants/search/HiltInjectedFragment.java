/*
 * Provides this fragment's Hilt component and injects the fragment into it. A
 * FragmentComponentManager is created lazily under double-checked locking and builds the
 * component. Either onAttach overload builds a context wrapper around the base context, and
 * getContext then returns that wrapper. Injection runs only on the first attach. Layout inflaters
 * are cloned into a context wrapper of their own.
 */
package app.restaurants.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.prinelio.app.layers.presentation.base.BaseMvRxRecyclerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of RestaurantSearchFragment: its context wraps the fragment's component, and the first
 * attach injects the fragment through that component (cast to FragmentInjector).
 */
public abstract class HiltInjectedFragment extends BaseMvRxRecyclerFragment
    implements GeneratedComponentManager<Object> {

  /**
   * Built at most once by initComponentContext and never reset, so every later getContext call
   * returns this same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the base context only when the wrapper is first built; when true, getContext keeps
   * returning the existing wrapper even after the base context has gone null.
   */
  private boolean disableContextWrapper;

  /**
   * Both onAttach overloads call injectIfNeeded, so this flag keeps injection to a single run per
   * instance.
   */
  private boolean injected = false;

  /**
   * Volatile so the unlocked first check in componentManager sees a fully built manager that
   * another thread published.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * The null check makes this idempotent, so the flag and the wrapper are both taken from
   * whichever base context is present on the first call.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the second check under the lock stops two threads that both saw null
   * from creating two managers.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  /**
   * The flag is set before injectInto runs. The cast only works if the generated component
   * implements FragmentInjector.
   */
  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent())
          .injectInto(UnsafeCasts.<RestaurantSearchFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attachment unless the get-context fix is disabled. Otherwise it builds
    // the wrapper on demand.
    if (super.getContext() == null && !disableContextWrapper) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  /**
   * Inflated views get a context tied to this fragment's component instead of the plain inflater
   * context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach while no wrapper exists. Later attaches pass only if the activity
    // behind the existing wrapper is the one now given.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initComponentContext();
    injectIfNeeded();
  }
}
