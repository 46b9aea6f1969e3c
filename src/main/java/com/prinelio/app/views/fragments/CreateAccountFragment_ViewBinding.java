/*
 * Attaches CreateAccountFragment's views and callbacks to an inflated layout and detaches them
 * again. For each of the three text fields it sets the fragment's field, installs a focus listener
 * that forwards to onFocus, and adds a TextWatcher whose onTextChanged calls that field's two
 * handlers in a fixed order. The create button gets a click listener that calls
 * onBtnCreateAccountClicked. Views and watchers are kept in private fields because unbind needs
 * those exact instances to remove them. unbind nulls every view field on the fragment, removes all
 * listeners, and may run only once.
 */
package com.prinelio.app.views.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CreateAccountFragment_ViewBinding implements Unbinder {
  private CreateAccountFragment target;

  /**
   * Kept next to each watcher because removeTextChangedListener needs the same instance that was
   * added.
   */
  private View etNameView;
  private TextWatcher etNameWatcher;
  private View etEmailView;
  private TextWatcher etEmailWatcher;
  private View etPasswordView;
  private TextWatcher etPasswordWatcher;
  private View btnCreateAccountView;

  public CreateAccountFragment_ViewBinding(final CreateAccountFragment target, View source) {
    this.target = target;

    View view;
    // The description names every member that depends on this id; it appears in the exception
    // thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName', method 'onFocus', method 'onTextChangeName', and method 'onTextChangedName'");
    // The cast is checked: a view of another class throws here, with the field name in the
    // message.
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", TextInputEditText.class);
    etNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Passes on only the new focus state, not which field changed, so onFocus treats all three
        // fields alike.
        target.onFocus(p1);
      }
    });
    etNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Order matters: the error is cleared first, then onTextChangedName re-evaluates the
        // button; both read the text already in the field.
        target.onTextChangeName();
        target.onTextChangedName(p0);
      }

      // The before and after hooks stay empty; only onTextChanged forwards to the fragment.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameWatcher);
    target.inputLayoutName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'inputLayoutName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail', method 'onFocus', method 'onTextChangeEmail', and method 'onTextChangedEmail'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
    etEmailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocus(p1);
      }
    });
    etEmailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeEmail();
        target.onTextChangedEmail(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etEmailWatcher);
    target.inputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword', method 'onFocus', method 'onTextChangePassword', and method 'onTextChangedPassword'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
    etPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocus(p1);
      }
    });
    etPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The rule indicators update before updateSubmitButton runs, so its stricter result
        // decides the final button state.
        target.onTextChangePassword();
        target.onTextChangedPassword(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_account, "field 'btnCreateAccount' and method 'onBtnCreateAccountClicked'");
    target.btnCreateAccount = Utils.castView(view, R.id.btn_create_account, "field 'btnCreateAccount'", Button.class);
    btnCreateAccountView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap starts one
    // sign-up rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCreateAccountClicked();
      }
    });
    // Views without callbacks are only looked up and assigned.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivPasswordLengthValidation = Utils.findRequiredViewAsType(source, R.id.ivPasswordLengthValidation, "field 'ivPasswordLengthValidation'", ImageView.class);
    target.tvPasswordLengthValidation = Utils.findRequiredViewAsType(source, R.id.tvPasswordLengthValidation, "field 'tvPasswordLengthValidation'", TextView.class);
    target.ivPasswordCaseValidation = Utils.findRequiredViewAsType(source, R.id.ivPasswordCaseValidation, "field 'ivPasswordCaseValidation'", ImageView.class);
    target.tvPasswordCaseValidation = Utils.findRequiredViewAsType(source, R.id.tvPasswordCaseValidation, "field 'tvPasswordCaseValidation'", TextView.class);
    target.ivPasswordSymbolValidation = Utils.findRequiredViewAsType(source, R.id.ivPasswordSymbolValidation, "field 'ivPasswordSymbolValidation'", ImageView.class);
    target.tvPasswordSymbolValidation = Utils.findRequiredViewAsType(source, R.id.tvPasswordSymbolValidation, "field 'tvPasswordSymbolValidation'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateAccountFragment target = this.target;
    // Stops a second unbind, which would otherwise try to clear the listeners and fields of a
    // fragment already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.inputLayoutName = null;
    target.etEmail = null;
    target.inputLayoutEmail = null;
    target.etPassword = null;
    target.inputLayoutPassword = null;
    target.tvTerms = null;
    target.btnCreateAccount = null;
    target.progressBar = null;
    target.ivPasswordLengthValidation = null;
    target.tvPasswordLengthValidation = null;
    target.ivPasswordCaseValidation = null;
    target.tvPasswordCaseValidation = null;
    target.ivPasswordSymbolValidation = null;
    target.tvPasswordSymbolValidation = null;

    // Listeners are removed as well as references dropped, so these views stop calling into the
    // fragment after unbind.
    etNameView.setOnFocusChangeListener(null);
    ((TextView) etNameView).removeTextChangedListener(etNameWatcher);
    etNameWatcher = null;
    etNameView = null;
    etEmailView.setOnFocusChangeListener(null);
    ((TextView) etEmailView).removeTextChangedListener(etEmailWatcher);
    etEmailWatcher = null;
    etEmailView = null;
    etPasswordView.setOnFocusChangeListener(null);
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    btnCreateAccountView.setOnClickListener(null);
    btnCreateAccountView = null;
  }
}
