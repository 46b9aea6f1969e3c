/*
 * Binds the forgot-password screen: an email input layout and field, a reset button, a progress
 * bar, a back button, and the invalid-email message string. Typing in the email field forwards the
 * changed text to the activity, and both buttons call activity handlers through debounced click
 * listeners. Unbind nulls the view fields and detaches the watcher and click listeners, while the
 * message string stays set.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * The email view and its watcher are kept as a pair so unbind can remove that exact watcher.
   */
  private View emailView;

  private TextWatcher emailWatcher;

  private View resetPasswordButton;

  private View backButton;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.textInputEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'textInputEmail'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'onTextChangedEmail'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
    emailView = view;
    emailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Unlike a no-argument handler, this passes the whole current text, so the activity
        // receives the full field contents after each change, for example the entire address after
        // every typed character.
        target.onTextChangedEmail(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    view = Utils.findRequiredView(source, R.id.btn_reset_pw, "field 'btnResetPw' and method 'onResetPasswordButtonClicked'");
    target.btnResetPw = Utils.castView(view, R.id.btn_reset_pw, "field 'btnResetPw'", Button.class);
    resetPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPasswordButtonClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The message is resolved once from the root view's resources and held as a plain string.
    target.invalidEmailMessage = res.getString(R.string.message_invalid_email);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.textInputEmail = null;
    target.etEmail = null;
    target.btnResetPw = null;
    target.progressBar = null;

    ((TextView) emailView).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    emailView = null;

    // Clearing each button's listener drops its hold on the activity.
    resetPasswordButton.setOnClickListener(null);
    resetPasswordButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
