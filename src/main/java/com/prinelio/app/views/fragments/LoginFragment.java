/*
 * Runs the email and password login screen. An edit to either field clears that field's error and
 * recomputes whether the login button is enabled. The button or the keyboard's done action calls
 * submitLogin, which passes the trimmed inputs to the LoginPresenterImpl built in onCreate with
 * login, guest-login, get-user and save-user use cases. The presenter reports back through the
 * LoginView callbacks, and handleLoginError maps known failures to a toast or an inline field
 * error. Each success path ends in the host's onLoginCompleted.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.UserData;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.domain.auth.usecases.GetUserUseCase;
import com.prinelio.app.domain.auth.usecases.GuestLoginUseCase;
import com.prinelio.app.domain.auth.usecases.LoginUseCase;
import com.prinelio.app.domain.auth.usecases.SaveUserUseCase;
import com.prinelio.app.exceptions.InvalidCredentialsException;
import com.prinelio.app.exceptions.InvalidEmailException;
import com.prinelio.app.utils.DialogUtils;
import com.prinelio.app.utils.KeyboardUtils;
import com.prinelio.app.views.activities.ForgotPasswordActivity;
import com.prinelio.app.views.activities.login.LoginInteractions;
import com.prinelio.app.views.fragments.login.LoginResultListener;
import com.prinelio.app.presenters.BaseLoginPresenter;
import com.prinelio.app.presenters.LoginPresenter;
import com.prinelio.app.presenters.LoginPresenterImpl;
import com.prinelio.app.presenters.LoginView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment extends BaseLoginFragment implements LoginView, LoginInteractions {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @BindView(R.id.input_layout_password)
    TextInputLayout inputLayoutPassword;
    @BindView(R.id.et_email)
    TextInputEditText etEmail;
    @BindView(R.id.et_password)
    TextInputEditText etPassword;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btn_forgot_password)
    MaterialButton btnForgotPassword;

    /**
     * Host context captured in onCreate; submitLogin passes it to the keyboard helper.
     */
    private Context context;
    private LoginFragment.Listener listener;

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedEmail(CharSequence s) {
        inputLayoutEmail.setErrorEnabled(false);
        updateLoginButtonState();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedPassword(CharSequence s) {
        inputLayoutPassword.setErrorEnabled(false);
        updateLoginButtonState();
    }

    /**
     * loginEnabled is reset to false first, so while no listener is attached it stays false and
     * the button keeps its previous state. Example: an email of " a " and a password of "x" both
     * trim to non-empty text, which enables the button; an email of only spaces leaves it
     * disabled.
     */
    private void updateLoginButtonState() {
        loginEnabled = false;
        if (listener == null) {
            return;
        }

        loginEnabled = !etEmail.getText().toString().trim().isEmpty()
                && !etPassword.getText().toString().trim().isEmpty();
        btnLogin.setEnabled(loginEnabled);
    }

    /**
     * Always returns true, so every editor action on the password field is consumed, but only
     * IME_ACTION_DONE submits.
     */
    private boolean onEditorActionDone(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitLogin();
        }

        return true;
    }

    public static LoginFragment newInstance() {

        return new LoginFragment();
    }

    /**
     * The progress bar and the login button take turns being shown. INVISIBLE rather than GONE
     * keeps each view's space, so the layout does not shift.
     */
    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        btnLogin.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void requestLogin() {
        ((LoginPresenter) presenter).requestLogin();
    }

    /**
     * Logs the successful email login before notifying the host, whether or not a listener is
     * attached.
     */
    @Override
    public void onLoginSuccess(UserData user, boolean isNewUser) {
        prinelioApplication.getAnalytics().trackEvent("Login with Email - Successful");
        if (listener != null) {
            listener.onLoginCompleted();
        }
    }

    /**
     * Returns true after handling either known exception itself. Bad credentials log the email to
     * analytics and show a short toast; an invalid email shows an inline error on the email field.
     * Any other throwable goes to the base implementation.
     */
    @Override
    protected boolean handleLoginError(Throwable throwable) {
        if (throwable instanceof InvalidCredentialsException) {
            prinelioApplication.getAnalytics().trackEventWithProperties(
                    "Login with Email - Failed",
                    new AnalyticsEventBuilder().put("Email", ((InvalidCredentialsException) throwable).getEmail())
            );
            DialogUtils.showMessage(getContext(), R.string.message_invalid_email_password, Toast.LENGTH_SHORT);
            return true;
        } else if (throwable instanceof InvalidEmailException) {
            inputLayoutEmail.setErrorEnabled(true);
            inputLayoutEmail.setError(getString(R.string.message_invalid_email));
            inputLayoutEmail.setErrorEnabled(true);
            return true;
        }
        return super.handleLoginError(throwable);
    }

    @Override
    public void onRetry() {
        retry();
    }

    /**
     * The completion callback and the guest analytics event both run only when a listener is
     * attached.
     */
    @Override
    public void onGuestLoginSuccess() {
        if (listener != null) {
            listener.onLoginCompleted();
            prinelioApplication.getAnalytics().trackEvent("Guest Login - Successful");
        }
    }

    /**
     * Runs the base handling for the loaded user before telling the host that login is complete.
     */
    @Override
    public void onUserLoaded(UserData userData, int loadedRequest) {
        super.onUserLoaded(userData, loadedRequest);
        if (listener != null) {
            listener.onLoginCompleted();
        }
    }

    @Override
    protected BaseLoginPresenter getPresenter() {
        return (BaseLoginPresenter) presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginFragment.Listener) {
            listener = (LoginFragment.Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick
    public void onBtnForgotPasswordClicked() {
        ForgotPasswordActivity.start(getContext());
    }

    @OnClick
    public void onBtnLoginClicked() {
        submitLogin();
    }

    /**
     * Reads getHostContext here, so context is set before any click can reach submitLogin.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getHostContext();

        presenter = new LoginPresenterImpl(
                this,
                new LoginUseCase(),
                new GuestLoginUseCase(),
                new GetUserUseCase(),
                new SaveUserUseCase());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Only gaining focus is reported; losing focus does nothing.
     */
    @OnFocusChange
    public void onFocus(boolean isFocused) {
        if (isFocused) {
            listener.onInputFocused();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPassword.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorActionDone(textView, actionId, keyEvent));

        // add underline to the 'Forgot Password'
        btnForgotPassword.setPaintFlags(btnForgotPassword.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onLoginAttemptStarted() {
        showLoading();
    }

    /**
     * Both email and password are trimmed before sending, so leading and trailing spaces in a
     * password are dropped. The trimmed email is also logged to analytics.
     */
    public void submitLogin() {
        KeyboardUtils.hideKeyboard(context);
        prinelioApplication.getAnalytics().trackEventWithProperties(
                "Login with Email",
                new AnalyticsEventBuilder().put("Email", etEmail.getText().toString().trim())
        );
        ((LoginPresenterImpl) presenter).loginWithEmail(etEmail.getText().toString().trim(),
                etPassword.getText().toString().trim());
    }

    /**
     * Adds no methods; onLoginCompleted and onInputFocused, used above, are inherited from
     * LoginResultListener.
     */
    public interface Listener extends LoginResultListener {
    }

}
