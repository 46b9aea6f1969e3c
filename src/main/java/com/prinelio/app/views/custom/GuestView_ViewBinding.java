/*
 * Binds GuestView's image and text fields and wires three clickable views to its onViewClicked.
 * btn_upper is both a field and a click target, while btn_go_register and btn_go_login are only
 * click targets. Each of the three is kept in a private field so that unbind can detach its
 * listener. All listeners are ButterKnife DebouncingOnClickListeners, which ignore a click that
 * comes before the earlier one's re-enable has run on the main thread. unbind can run once and
 * throws on a second call.
 */
package com.prinelio.app.views.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuestView_ViewBinding implements Unbinder {

  private GuestView target;

  private View upperView;

  private View registerView;

  private View loginView;

  public GuestView_ViewBinding(GuestView target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent, so each of these views must be in the
    // inflated layout.
    view = Utils
        .findRequiredView(source, R.id.btn_upper, "field 'upperImage' and method 'onViewClicked'");
    target.upperImage = Utils.castView(view, R.id.btn_upper, "field 'upperImage'",
        ImageView.class);
    upperView = view;
    // The clicked view is passed on so that onViewClicked can tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.guestImage = Utils
        .findRequiredViewAsType(source, R.id.img_guest, "field 'guestImage'", ImageView.class);
    target.titleGuest = Utils
        .findRequiredViewAsType(source, R.id.title_guest, "field 'titleGuest'", TextView.class);
    target.labelGuest = Utils
        .findRequiredViewAsType(source, R.id.label_guest, "field 'labelGuest'", TextView.class);
    view = Utils
        .findRequiredView(source, R.id.btn_go_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    GuestView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.upperImage = null;
    target.guestImage = null;
    target.titleGuest = null;
    target.labelGuest = null;

    // Listeners are removed through the kept views because the register and login buttons have no
    // field on the target.
    upperView.setOnClickListener(null);
    upperView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
