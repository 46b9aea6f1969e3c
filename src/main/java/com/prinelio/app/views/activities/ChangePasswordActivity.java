/*
 * Lets a signed-in user change their password: it collects the current, new and confirmation
 * passwords, hands them to the injected presenter, and reacts to the outcome through the view
 * callbacks. Submit and forgot-password buttons are wired in onCreate, together with text watchers
 * that clear each field's error as soon as the user edits it. Errors from the presenter pass
 * through handleGuestError, which maps each known exception type to a message on the matching
 * field. Any other error goes to the base class. Success shows a toast and closes the screen.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.prinelio.app.R;

import app.ui.binding.ChangePasswordBinding;
import app.errors.ForbiddenException;
import app.errors.PlainException;
import app.errors.StubException;
import app.errors.UnknownException;
import app.presenter.ChangePasswordPresenter;
import app.presenter.ChangePasswordView;
import app.util2.DialogHelper;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

public class ChangePasswordActivity extends ChangePasswordActivityBase<ChangePasswordBinding> implements ChangePasswordView {
    @Inject
    ChangePasswordPresenter presenter;

    /**
     * Starts the screen without extras or a result, so the caller learns of success only through
     * the toast.
     */
    public static void launch(Context context) {
        Intent i = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(i);
    }

    private void bindClickListeners() {
        getBinding().btnChangePassword.setOnClickListener(view -> onSubmitClick(view));
        getBinding().btnForgotPassword.setOnClickListener(view -> onForgotPasswordClick(view));
    }

    /**
     * Each watcher disables its field's error on any keystroke. An error set by handleGuestError
     * therefore stays visible only until the user edits that field.
     */
    private void bindTextWatchers() {
        getBinding().etCurrentPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().inputLayoutCurrentPassword.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getBinding().etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().inputLayoutNewPassword.setErrorEnabled(false);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getBinding().etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().inputLayoutConfirmPassword.setErrorEnabled(false);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onForgotPasswordClick(View view) {
        openForgotPassword();
    }

    public void openForgotPassword() {
        ForgotPasswordActivity.launch(this);
    }

    /**
     * Returning true marks the error as handled here, so the base class does nothing more with it.
     * Each exception type maps to one place: UnknownException to the current-password field,
     * PlainException to the new-password format, StubException to the confirmation mismatch, and
     * ForbiddenException to a long toast instead of a field error. Unmatched types fall through to
     * super.
     */
    @Override
    protected boolean handleGuestError(Throwable e) {
        if (e instanceof UnknownException) {
            getBinding().inputLayoutCurrentPassword.setError(getString(R.string.message_invalid_old_password));
            return true;
        }
        if (e instanceof PlainException) {
            getBinding().inputLayoutNewPassword.setError(getString(R.string.message_invalid_password_format));
            return true;
        }
        if (e instanceof StubException) {
            getBinding().inputLayoutConfirmPassword.setError(getString(R.string.message_passwords_dont_match));
            return true;
        }
        if (e instanceof ForbiddenException) {
            DialogHelper.showToastResource(this, R.string.message_invalid_old_password, Toast.LENGTH_LONG);
            return true;
        }

        return super.handleGuestError(e);
    }

    /**
     * The toast is shown before finish so it outlives the closing activity.
     */
    @Override
    public void onPasswordChanged() {
        Toast.makeText(this, getString(R.string.msg_password_updated), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public Function1<LayoutInflater, ChangePasswordBinding> getBindingInflater() {
        return ChangePasswordBinding::inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so the binding is available for the toolbar and listeners
        // below.
        super.onCreate(savedInstanceState);
        configureToolbar(getBinding().toolbar.toolbar, true,-1,getString(R.string.title_change_password));
        bindClickListeners();
        bindTextWatchers();
    }

    /**
     * The current password is sent exactly as typed, but the new and confirmation passwords are
     * trimmed, so " abc " is sent as "abc" for those two fields.
     */
    public void submit() {
        presenter.changePassword(getBinding().etCurrentPassword.getText().toString(), getBinding().etNewPassword.getText().toString().trim(),
                getBinding().etConfirmPassword.getText().toString().trim());
    }
}
