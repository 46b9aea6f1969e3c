/*
 * Attaches RestaurantPickerFragment to a Hilt component. On attach it wraps the host context
 * through FragmentComponentManager and casts the component obtained from this instance to
 * FragmentListener to inject the fragment. getContext and the layout inflater expose the wrapper
 * rather than the host's own context.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class HiltRestaurantPickerFragment<VB extends ViewBinding> extends ViewBindingFragment<VB> {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private boolean contextReady;

  private void initContext() {
    // Created once; a re-attach reuses the wrapper, and onAttach(Activity) checks that it still
    // belongs to the attached activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null only when the host context is null and contextReady is false; with the fix flag
    // disabled, the wrapper survives detach.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  protected void injectIfNeeded() {
    // Runs from onAttach, which comes before onCreate, so injection is done before
    // RestaurantPickerFragment.onCreate reads its fields; the flag keeps it to once per instance.
    if (!injected) {
      injected = true;
      ((FragmentListener) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRestaurantPickerFragment((RestaurantPickerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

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

    // The wrapped context must belong to the activity being attached.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectIfNeeded();
  }

}
