package app.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragmentWithViewBinding;
import xq.c_2;
import xq.d_2;
import xq.e_2;

/**
 * Fragment base that sets up a wrapped context and injects itself as a MapFragment before use.
 */
public abstract class HiltBaseFragment<VB extends f4.a_2> extends BaseFragmentWithViewBinding<VB> {
  private ContextWrapper hiltContext;

  private boolean contextNeedsFix;

  /**
   * Set on the first injection so that later attach callbacks never inject a second time.
   */
  private boolean injected78 = false;


  private void initContext() {
    // The wrapper is built once per fragment instance, from whatever context the fragment has at
    // that first call.
    if (hiltContext == null) {
      hiltContext = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
      contextNeedsFix = rq.a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    // Both onAttach overloads call this method, and the flag keeps injection to one call per
    // instance.
    if (!injected78) {
      injected78 = true;
      ((FragmentInjector) ((c_2) e_2.a(this)).z4()).injectFragment((MapFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // When the fragment has no context and contextNeedsFix is false, this returns null, just as an
    // unattached fragment would.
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment use the cloned inflater and its context, not the parent
    // inflater's context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach is allowed only with the same activity; a different one fails with the
    // retained-fragment message.
    d_2.c(hiltContext == null ||
      dagger.hilt.android.internal.managers.f_2.d(hiltContext) == activity, ("onAttach called multiple times with different Context! Hilt Fragments " +
      "should not be retained."));
    initContext();
    injectIfNeeded();
  }
}
