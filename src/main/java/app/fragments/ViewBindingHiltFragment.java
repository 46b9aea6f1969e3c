/*
 * Adds dependency injection to a view-binding fragment. It owns a lazily created
 * FragmentComponentManager and exposes its component. On attach it wraps the fragment's context in
 * a component-aware wrapper and, once per instance, passes this fragment to the component's
 * setOnResultListener. getContext and onGetLayoutInflater return or use the wrapper, and both
 * onAttach overloads run initContext before injectIfNeeded, so the wrapper exists before
 * injection.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

abstract class ViewBindingHiltFragment<VB extends ViewBinding>
extends BaseFragmentWithViewBinding<VB> implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the second null test under the lock lets only one manager be created
    // when threads race. The volatile field lets the unlocked fast path see a fully built
    // instance.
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
    // Goes through componentManager(), so the first call also creates the manager.
    return componentManager().generatedComponent();
  }

    private boolean hasBaseContext;
    private ContextWrapper componentContext;
    private boolean injected = false;

    ViewBindingHiltFragment() {
    }

    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This flag decides whether getContext may still return the cached wrapper after the
            // base context is gone.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!this.injected) {
            // Set first and never cleared, so repeat attaches skip the call. The component must be
            // a ResultListenerHost and this object a UserFollowersFragment, or the casts throw
            // ClassCastException.
            this.injected = true;
            ((ResultListenerHost)((GeneratedComponentManager<?>)UnsafeCasts.unsafeCast(this)).generatedComponent()).setOnResultListener((UserFollowersFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        this.initContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps the inflater, so they can reach this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects a re-attach to an activity other than the one the cached wrapper was built for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectIfNeeded();
    }
}
