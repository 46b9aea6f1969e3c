/*
 * Binds the five view fields of PhotoOptionsBottomSheet and routes taps on the follow, report and
 * cancel buttons to its handler methods, then undoes both on unbind. Each button that needs both a
 * field and a listener is found once and then cast. The same view is kept so that unbind can
 * detach its listener.
 */
package com.prinelio.app.views.sheets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import bindings.ViewClickListener;
import bindings.ViewFinder;

public class PhotoOptionsBottomSheet_ViewBinding implements Unbinder {
  private PhotoOptionsBottomSheet target;

  /**
   * followView, reportView and cancelView hold the clickable views only so that unbind can reach
   * them.
   */
  private View followView;

  private View reportView;

  private View cancelView;

  public PhotoOptionsBottomSheet_ViewBinding(final PhotoOptionsBottomSheet target, View source) {
    this.target = target;

    View view;
    // tvActions and borderActions get no listener, and borderActions stays a plain View with no
    // cast.
    target.tvActions = ViewFinder.findRequiredViewAsType(source, R.id.tv_actions, "field 'tvActions'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onBtnFollowClicked'");
    target.btnFollow = ViewFinder.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    followView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFollowClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onBtnReportClicked'");
    target.btnReport = ViewFinder.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    reportView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnReportClicked();
      }
    });
    target.borderActions = ViewFinder.findRequiredView(source, R.id.border_actions, "field 'borderActions'");
    view = ViewFinder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
    target.btnCancel = ViewFinder.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoOptionsBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call stops at the check above instead of running the cleanup
    // again.
    this.target = null;

    target.tvActions = null;
    target.btnFollow = null;
    target.btnReport = null;
    target.borderActions = null;
    target.btnCancel = null;

    // Listeners are detached through the kept views, since the target's fields were already
    // nulled.
    followView.setOnClickListener(null);
    followView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
