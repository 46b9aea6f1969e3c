/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up the email and password
 * fields, their input layouts, the login and forgot-password buttons and the progress bar, and
 * stores them on the fragment. It also routes focus changes, text edits and clicks to the
 * fragment's handler methods. It keeps its own references to each view that received a listener,
 * and to both TextWatcher objects, because unbind needs those exact objects to detach them. The
 * constructor must run on the UI thread with the layout already inflated, and unbind may run only
 * once; a second call throws.
 */
package com.prinelio.app.views.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is how unbind detects that it
   * already ran.
   */
  private LoginFragment target;

  private View etEmailView;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener; a different watcher
   * object would not match, and this one would stay attached.
   */
  private TextWatcher etEmailTextWatcher;

  private View etPasswordView;

  private TextWatcher etPasswordTextWatcher;

  private View btnLoginView;

  private View btnForgotPasswordView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The message names the field and both methods that depend on this view, so a layout without
    // et_email fails here with that description.
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail', method 'onFocus', and method 'onTextChangedEmail'");
    target.etEmail = Utils.a(view, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
    etEmailView = view;
    // Both text fields forward focus to the same onFocus(boolean), so the fragment is not told
    // which field changed focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocus(hasFocus);
      }
    });
    // Only onTextChanged does work, passing the field's current text to the fragment on every
    // edit; the other two callbacks are required by TextWatcher and left empty.
    etEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedEmail(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etEmailTextWatcher);
    target.inputLayoutEmail = Utils.d(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword', method 'onFocus', and method 'onTextChangedPassword'");
    target.etPassword = Utils.a(view, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
    etPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocus(hasFocus);
      }
    });
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedPassword(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    target.inputLayoutPassword = Utils.d(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBtnLoginClicked'");
    target.btnLogin = Utils.a(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on another, so a quick
    // double tap calls onBtnLoginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLoginClicked();
      }
    });
    target.progressBar = Utils.d(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "field 'btnForgotPassword' and method 'onBtnForgotPasswordClicked'");
    target.btnForgotPassword = Utils.a(view, R.id.btn_forgot_password, "field 'btnForgotPassword'", MaterialButton.class);
    btnForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnForgotPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and set to null before anything else, so a second call hits
    // the null check and throws instead of clearing twice.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field the constructor assigned, so the fragment keeps no references to
    // views of the discarded layout.
    target.etEmail = null;
    target.inputLayoutEmail = null;
    target.etPassword = null;
    target.inputLayoutPassword = null;
    target.btnLogin = null;
    target.progressBar = null;
    target.btnForgotPassword = null;

    // Listeners are removed through this class's saved view references, because the fragment's
    // fields were set to null just above.
    etEmailView.setOnFocusChangeListener(null);
    ((TextView) etEmailView).removeTextChangedListener(etEmailTextWatcher);
    etEmailTextWatcher = null;
    etEmailView = null;
    etPasswordView.setOnFocusChangeListener(null);
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnForgotPasswordView.setOnClickListener(null);
    btnForgotPasswordView = null;
  }
}
