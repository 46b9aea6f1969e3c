/*
 * Extends SocialLoginFragment with Hilt context handling and one-time injection. getContext hands
 * out a wrapper built from the first base context, and the layout inflater is cloned over a
 * component wrapper. On the first onAttach of either kind, the generated component is cast to
 * RegistrationListener and given this fragment as a RegistrationFragment.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltRegistrationFragment extends SocialLoginFragment {
  private ContextWrapper contextWrapper;
  private boolean fallbackContext;

  private boolean injected = false;

  @Override
  public Context getContext() {
    Context context = super.getContext();
    if (context == null && !fallbackContext) {
      // Before attach this returns null unless the fallback flag is set.
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // An existing wrapper must point to the activity now being attached, or checkState throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  @Override
  protected void injectIfNeeded() {
    // Set first, so the second onAttach path does not call onRegistered again.
    if (!injected) {
      injected = true;
      ((RegistrationListener) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .onRegistered((RegistrationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void initContext() {
    // Built once from the first base context and reused afterwards.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context that resolves its component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
