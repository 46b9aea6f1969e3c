/*
 * Adds dependency injection to a view-binding fragment that acts as its own component holder: a
 * lazily created FragmentComponentManager supplies the generated component, which is cast to
 * TagsFragmentInjector to inject the fragment once on attach. getContext returns a context wrapper
 * tied to the fragment, and inflated views get a similar wrapper so they can reach the fragment's
 * component.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v1;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragmentWithViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TagsFragmentBase<VB extends ViewBinding> extends BaseFragmentWithViewBinding<VB>
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked lock in componentManager publishes a fully built manager across
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Read from the Hilt flag when the wrapper is built; when true, getContext skips its null return
   * and goes on to the wrapper even while the host context is null.
   */
  private boolean roboUnitTestMode;

  private boolean injected18 = false;

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      roboUnitTestMode = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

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

  @Override
  protected void injectIfNeeded() {
    if (!injected18) {
      injected18 = true;
      ((TagsFragmentInjector) UnsafeCasts.<GeneratedComponentManager<?>>unsafeCast(this).generatedComponent()).injectTagsFragment(UnsafeCasts.<TagsFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Not attached yet: no wrapped context unless the flag asks to keep it.
    if (super.getContext() == null && !roboUnitTestMode) {
      return null;
    }
    initContext();
    return componentContext;
  }

  /**
   * Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity, so setup and
   * injection have already run there and the calls below are no-ops.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with the given message when the cached wrapper belongs to another activity, since
    // componentContext is never rebuilt.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
