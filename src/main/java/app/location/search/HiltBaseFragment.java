package app.location.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragmentWithViewBinding;

import dagger.hilt.android.internal.managers.f_2;

import xq.c_2;
import xq.d_2;
import xq.e_2;

abstract class HiltBaseFragment<VB extends f4.a_2> extends BaseFragmentWithViewBinding<VB> {

  private boolean componentInjectedManually = false;

  @Override
  protected void injectIfNeeded() {
    // The flag is set before injecting, so injection runs at most once even though both onAttach
    // overloads call this.
    if(!componentInjectedManually) {
      componentInjectedManually = true;
      ((LocationSearchInjector)((c_2)e_2.a(this)).z4()).inject((LocationSearchFragment)e_2.a(this)) ;
    }
  }
  private ContextWrapper componentContext;
  private boolean contextReady;

  private void initContext() {
    // The wrapper is built only once, and later calls keep the first wrapper.
    if(componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      contextReady = rq.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach. Once a wrapper exists and contextReady is true, the
    // cached wrapper is returned even if the base context is gone.
    if(super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return componentContext;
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
    // Views inflate against the wrapped component context instead of the plain one.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The wrapper is checked against the activity, so re-attaching to a different activity fails.
    d_2.c(wrapper == null || f_2.d(
            wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
