/*
 * Password-reset request screen: the user enters an address, and submitting asks the presenter to
 * verify it, with the results delivered through the view callbacks. The submit button is enabled
 * only while the trimmed input is non-empty. Input edits also clear any shown error. Success shows
 * a confirmation toast and clears the field. Failures set an error on the input layout, and
 * loading swaps the button for a progress bar.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;

import app.ui.binding.ActivityForgotPasswordBinding;
import app.presenter.PhoneVerificationPresenterImpl;
import app.presenter.PhoneVerificationView;
import app.util2.DialogHelper;
import app.util2.KeyboardUtils;
import app.util2.UiUtils;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

public class ForgotPasswordActivity extends ForgotPasswordActivityBase<ActivityForgotPasswordBinding> implements PhoneVerificationView {
    @Inject
    PhoneVerificationPresenterImpl presenter;

    private void onSubmitClick(View view) {
        submitEmail();
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void goBack() {
        onBackPressed();
    }

    /**
     * The raw, untrimmed text is sent to verifyPhone; an analytics event is recorded first.
     */
    private void submitEmail() {
        KeyboardUtils.hideKeyboard(this);
        String phone = getBinding().emailInput.getText().toString();
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent("Forgot Password");
        presenter.verifyPhone(phone);
    }

    public static void launch(Context context) {
        Intent i = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(i);
    }

    private void bindClickListeners() {
        getBinding().resetPasswordButton.setOnClickListener(this::onSubmitClick);
        getBinding().backButton.setOnClickListener(this::onBackClick);
    }

    private void bindTextWatcher() {
        getBinding().emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                onEmailChanged(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Whitespace-only input such as "   " trims to empty and keeps the button disabled.
     */
    private void updateSubmitButton() {
        getBinding().resetPasswordButton.setEnabled(!getBinding().emailInput.getText().toString().trim().isEmpty());
    }

    /**
     * Returns true for every editor action, so all of them are consumed, but only IME_ACTION_DONE
     * submits. Because the button state is not checked here, empty input can also be submitted
     * from the keyboard.
     */
    private boolean onEditorAction(TextView textView, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            submitEmail();
        }
        return true;
    }

    @Override
    public void onVerificationSuccess() {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent("Email sent to Reset Password");
        DialogHelper.showToastResource(this, R.string.message_check_email, Toast.LENGTH_SHORT);
        // Clearing the text fires the text watcher, which clears the error and disables the submit
        // button again.
        getBinding().emailInput.getText().clear();
    }

    @Override
    protected boolean handleGuestError(Throwable e) {
        return super.handleGuestError(e);
    }

    /**
     * Runs on each keystroke: it hides any error and recomputes the button state.
     */
    void onEmailChanged(CharSequence s) {
        getBinding().emailLayout.setErrorEnabled(false);
        updateSubmitButton();
    }

    @Override
    public void showInvalidPhone() {
        getBinding().emailLayout.setError(getString(R.string.message_unregistered_email));
    }

    @Override
    public void showInvalidPhoneFormat() {
        getBinding().emailLayout.setErrorEnabled(true);
        getBinding().emailLayout.setError(getString(R.string.message_invalid_email));
    }

    @Override
    public void setLoading(boolean loading) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // loading.
        getBinding().progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        getBinding().resetPasswordButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public Function1<LayoutInflater, ActivityForgotPasswordBinding> getBindingInflater() {
        return ActivityForgotPasswordBinding::inflate;
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after super.onBackPressed, which normally finishes the activity.
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        UiUtils.setStatusBarLight(getWindow(), true);
        // Wires the keyboard action to onEditorAction, so the done key submits without the button.
        getBinding().emailInput.setOnEditorActionListener(this::onEditorAction);
        bindClickListeners();
        bindTextWatcher();
    }
}
