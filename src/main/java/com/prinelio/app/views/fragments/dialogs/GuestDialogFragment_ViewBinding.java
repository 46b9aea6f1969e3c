/*
 * Connects the register and login buttons of GuestDialogFragment to its onViewClicked handler and
 * disconnects them on unbind.
 */
package com.prinelio.app.views.fragments.dialogs;

import android.view.View;

import butterknife.Unbinder;

import com.prinelio.app.R;

import bindings.ViewClickListener;
import bindings.ViewFinder;

public class GuestDialogFragment_ViewBinding implements Unbinder {
  private GuestDialogFragment target;

  /**
   * Kept, like loginView, so that unbind removes the listener from the same view.
   */
  private View registerView;

  private View loginView;

  public GuestDialogFragment_ViewBinding(final GuestDialogFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_go_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_go_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuestDialogFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
