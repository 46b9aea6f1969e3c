/*
 * Connects the change-password screen's layout to its activity. The constructor looks up each
 * required view, stores it in an activity field, and wires three password fields and two buttons
 * to activity callbacks. The three text watchers forward every keystroke to a per-field handler
 * with no arguments, so the activity must read the field itself. The view and listener references
 * kept here let unbind detach exactly the instances that were attached, and after that this object
 * cannot be used again.
 */
package com.prinelio.app.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Each text field is kept with its watcher because removeTextChangedListener needs the same
   * watcher instance that was added.
   */
  private View currentPasswordView;

  private TextWatcher currentPasswordWatcher;

  private View newPasswordView;

  private TextWatcher newPasswordWatcher;

  private View confirmPasswordView;

  private TextWatcher confirmPasswordWatcher;

  /**
   * The button views are kept only so unbind can clear their click listeners.
   */
  private View changePasswordButton;

  private View forgotPasswordButton;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.toolbarWhite = Utils.findRequiredViewAsType(source, R.id.toolbar_white, "field 'toolbarWhite'", Toolbar.class);
    View view;
    // One lookup serves both the field and the callback, and the message names both, so a missing
    // id reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.et_current_password, "field 'etCurrentPassword' and method 'onTextChangeCurrentPassword'");
    target.etCurrentPassword = Utils.castView(view, R.id.et_current_password, "field 'etCurrentPassword'", EditText.class);
    currentPasswordView = view;
    currentPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The anonymous listeners capture the constructor's target parameter, not this.target, so
        // they keep the activity reachable until unbind detaches them.
        target.onTextChangeCurrentPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(currentPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword' and method 'onTextChangeNewPassword'");
    target.etNewPassword = Utils.castView(view, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    newPasswordView = view;
    newPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeNewPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword' and method 'onTextChangeConfirmPassword'");
    target.etConfirmPassword = Utils.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    confirmPasswordView = view;
    confirmPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeConfirmPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
    target.inputLayoutCurrentPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_current_password, "field 'inputLayoutCurrentPassword'", TextInputLayout.class);
    target.inputLayoutNewPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_new_password, "field 'inputLayoutNewPassword'", TextInputLayout.class);
    target.inputLayoutConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_confirm_password, "field 'inputLayoutConfirmPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onBtnChangePasswordClicked'");
    changePasswordButton = view;
    // The debouncing listener drops clicks that follow the first in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnChangePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'onBtnForgotPasswordClicked'");
    forgotPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnForgotPasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means a repeated unbind throws at the null check above rather
    // than reaching views that are already nulled.
    this.target = null;

    // The activity fields are nulled before the listeners are removed; removal uses this object's
    // own stored view references, so it does not depend on the activity fields.
    target.toolbarWhite = null;
    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.inputLayoutCurrentPassword = null;
    target.inputLayoutNewPassword = null;
    target.inputLayoutConfirmPassword = null;

    ((TextView) currentPasswordView).removeTextChangedListener(currentPasswordWatcher);
    currentPasswordWatcher = null;
    currentPasswordView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
    newPasswordWatcher = null;
    newPasswordView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
    confirmPasswordWatcher = null;
    confirmPasswordView = null;

    // Setting a null click listener drops the button's reference to the debouncing listener and,
    // through it, to the activity.
    changePasswordButton.setOnClickListener(null);
    changePasswordButton = null;
    forgotPasswordButton.setOnClickListener(null);
    forgotPasswordButton = null;
  }
}
