/*
 * Sign-up form that collects name, email and password, shows live per-rule password checks, and
 * hands the trimmed values plus any stored referral code to CreateAccountPresenterImpl. Text and
 * focus callbacks are attached by the view binding, and each keystroke re-evaluates the rule
 * indicators and whether the create button may be enabled. The host activity must implement
 * AccountCreatedListener, which is told about field focus, created accounts and guest logins.
 * Presenter results come back through the CreateAccountView and LoginListener methods. There,
 * known validation errors become field errors or a dialog, and any other error goes to the base
 * class.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.UserData;
import com.prinelio.app.exceptions.EmailAlreadyRegisteredException;
import com.prinelio.app.exceptions.InvalidEmailException;
import com.prinelio.app.exceptions.NameTooShortException;
import com.prinelio.app.utils.DialogUtils;
import com.prinelio.app.utils.KeyboardUtils;
import com.prinelio.app.utils.PasswordValidator;
import com.prinelio.app.utils.PreferenceUtils;
import com.prinelio.app.views.activities.WebViewActivity;
import com.prinelio.app.views.activities.login.LoginListener;
import com.prinelio.app.views.fragments.listeners.AuthFragmentListener;
import com.prinelio.app.data.remote.repositories.AuthRepository;
import com.prinelio.app.data.remote.repositories.ConfigRepository;
import com.prinelio.app.presenters.CreateAccountPresenter;
import com.prinelio.app.presenters.CreateAccountPresenterImpl;
import com.prinelio.app.presenters.CreateAccountView;
import com.prinelio.app.presenters.GuestLoginPresenter;
import com.prinelio.app.data.remote.repositories.ReferralRepository;
import com.prinelio.app.data.remote.repositories.UserRepository;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CreateAccountFragment extends BaseAuthFragment implements CreateAccountView, LoginListener {
    @BindView(R.id.et_name)
    TextInputEditText etName;
    @BindView(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @BindView(R.id.et_email)
    TextInputEditText etEmail;
    @BindView(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @BindView(R.id.et_password)
    TextInputEditText etPassword;
    @BindView(R.id.input_layout_password)
    TextInputLayout inputLayoutPassword;
    @BindView(R.id.tv_terms)
    TextView tvTerms;
    @BindView(R.id.btn_create_account)
    Button btnCreateAccount;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivPasswordLengthValidation)
    ImageView ivPasswordLengthValidation;
    @BindView(R.id.tvPasswordLengthValidation)
    TextView tvPasswordLengthValidation;
    @BindView(R.id.ivPasswordCaseValidation)
    ImageView ivPasswordCaseValidation;
    @BindView(R.id.tvPasswordCaseValidation)
    TextView tvPasswordCaseValidation;
    @BindView(R.id.ivPasswordSymbolValidation)
    ImageView ivPasswordSymbolValidation;
    @BindView(R.id.tvPasswordSymbolValidation)
    TextView tvPasswordSymbolValidation;

    private AccountCreatedListener listener;
    private Context context;
    /**
     * Read from preferences in onCreate; it stays null when none is stored and is passed to signUp
     * as it is.
     */
    private String referralCode;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static CreateAccountFragment newInstance() {
        CreateAccountFragment fragment = new CreateAccountFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each of the three rules drives one icon tint and one label color on its own; the button is
     * enabled only if all three pass.
     */
    private void updatePasswordValidation(String password) {
        if (PasswordValidator.hasMinLength(password)) {
            tintSuccess(ivPasswordLengthValidation);
            colorAsh(tvPasswordLengthValidation);
        } else {
            tintPlaceholder(ivPasswordLengthValidation);
            colorLabel(tvPasswordLengthValidation);
        }

        if (PasswordValidator.hasMixedCase(password)) {
            tintSuccess(ivPasswordCaseValidation);
            colorAsh(tvPasswordCaseValidation);
        } else {
            tintPlaceholder(ivPasswordCaseValidation);
            colorLabel(tvPasswordCaseValidation);
        }

        if (PasswordValidator.hasSymbol(password)) {
            tintSuccess(ivPasswordSymbolValidation);
            colorAsh(tvPasswordSymbolValidation);
        } else {
            tintPlaceholder(ivPasswordSymbolValidation);
            colorLabel(tvPasswordSymbolValidation);
        }

        // A password edit overwrites this result at once, because the binding calls
        // onTextChangedPassword, and so updateSubmitButton, after this method; that later check
        // also requires a non-blank name and email.
        btnCreateAccount.setEnabled(PasswordValidator.hasMinLength(password) &&
                PasswordValidator.hasMixedCase(password) &&
                PasswordValidator.hasSymbol(password));
    }

    private void tintSuccess(ImageView imageView) {
        imageView.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.SuccessDefault));
    }

    private void tintPlaceholder(ImageView imageView) {
        imageView.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.GrayscalePlaceholder));
    }

    private void colorAsh(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.GrayscaleAsh));
    }

    private void colorLabel(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.GrayscaleLabel));
    }

    @OnTextChanged(R.id.et_name)
    void onTextChangedName(CharSequence text) {
        updateSubmitButton();
        inputLayoutName.setErrorEnabled(false);
    }

    /**
     * The binding runs this before onTextChangedName on every name edit; both hide the error that
     * handleError may have shown.
     */
    @OnTextChanged(R.id.et_name)
    void onTextChangeName() {
        inputLayoutName.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.et_email)
    void onTextChangedEmail(CharSequence text) {
        updateSubmitButton();
        inputLayoutEmail.setErrorEnabled(false);
    }

    /**
     * Password edits clear no error, because handleError never sets one on inputLayoutPassword.
     */
    @OnTextChanged(R.id.et_password)
    void onTextChangedPassword(CharSequence text) {
        updateSubmitButton();
    }

    @OnTextChanged(R.id.et_email)
    void onTextChangeEmail() {
        inputLayoutEmail.setErrorEnabled(false);
    }

    /**
     * Reads the field again instead of using the callback text; by the time onTextChanged fires,
     * the new text is already in place.
     */
    @OnTextChanged(R.id.et_password)
    void onTextChangePassword() {
        updatePasswordValidation(etPassword.getText().toString());
    }

    /**
     * Shared by all three fields; only gaining focus is reported to the host, and losing it is
     * ignored.
     */
    @OnFocusChange(value = {R.id.et_name, R.id.et_email, R.id.et_password})
    public void onFocus(boolean hasFocus) {
        if (hasFocus) {
            listener.onFieldFocused();
        }

    }

    private void updateSubmitButton() {
        // Skipped while no host is attached. The blank test trims, but the rule checks see the raw
        // password, so a password made only of spaces fails here even if it met every rule.
        if (listener != null) {
            String password = etPassword.getText().toString();
            canSubmit = (!etName.getText().toString().trim().isEmpty()
                    && !etEmail.getText().toString().trim().isEmpty()
                    && !etPassword.getText().toString().trim().isEmpty()) && PasswordValidator.hasMinLength(password)
                    && PasswordValidator.hasMixedCase(password) && PasswordValidator.hasSymbol(password);
            btnCreateAccount.setEnabled(canSubmit);
        }
    }


    private void setupTermsText() {
        // The label text must contain both action strings; if either is absent, indexOf yields -1
        // and setSpan rejects the range.
        String terms = getString(R.string.label_terms);
        String termsString = getString(R.string.action_terms_of_service);
        String privacyString = getString(R.string.action_privacy_policy);

        SpannableStringBuilder str = new SpannableStringBuilder(terms);
        ClickableSpan termsClickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                WebViewActivity.open(getContext());
            }
        };
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                WebViewActivity.open(getContext());
            }
        };
        // Each span covers start up to start plus length. Example: in 'Agree to Terms and Privacy'
        // with 'Terms', start is 9 and end is 14; the exclusive flags keep text inserted at either
        // edge outside the link.
        str.setSpan(termsClickableSpan, terms.indexOf(termsString), terms.indexOf(termsString) + termsString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(privacyClickableSpan, terms.indexOf(privacyString), terms.indexOf(privacyString) + privacyString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTerms.setText(str);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
        // taps.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void continueAfterSignUp() {
        navigateAfterSignUp();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the layout from shifting while the spinner and the
        // button swap places.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        btnCreateAccount.setVisibility(visible? View.INVISIBLE: View.VISIBLE);
    }

    /**
     * Needs the presenter to also implement GuestLoginPresenter, otherwise the cast throws.
     */
    @Override
    public void startGuestLogin() {
        ((GuestLoginPresenter)presenter).loginAsGuest();
    }

    /**
     * Returns true when the error is shown here: a duplicate email as a dialog, a short name or an
     * invalid email as a field error; anything else goes to the base handler.
     */
    @Override
    protected boolean handleError(Throwable throwable) {
        if (throwable instanceof EmailAlreadyRegisteredException) {
            DialogUtils.showMessage(getContext(), R.string.message_email_already_registered, 0);
            return true;
        } else if (throwable instanceof NameTooShortException) {
            inputLayoutName.setErrorEnabled(true);
            inputLayoutName.setError(getString(R.string.message_name_too_short));
            return true;
        } else if (throwable instanceof InvalidEmailException) {
            inputLayoutEmail.setErrorEnabled(true);
            inputLayoutEmail.setError(getString(R.string.message_invalid_email));
            return true;
        }
        return super.handleError(throwable);
    }

    @Override
    public void onSignUpComplete() {
        continueAfterSignUp();
    }

    @Override
    public void onGuestLoginSuccess() {
        if (listener != null) {
            listener.onGuestLoggedIn();
            // The tracking event is sent only when a host listener is present.
            prinelioApplication.getTracker().sendEvent("Guest Login - Successful");
        }
    }

    @Override
    public void onLoginSuccess(UserData user, int statusCode) {
        // The host is told about the user before the base class handles the login.
        if (listener != null) {
            listener.onUserCreated(user);
        }
        super.onLoginSuccess(user, statusCode);
    }

    @Override
    protected CreateAccountPresenter getPresenter() {
        return (CreateAccountPresenter) presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AccountCreatedListener) {
            listener = (AccountCreatedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick(R.id.btn_create_account)
    public void onBtnCreateAccountClicked() {
        submitAccount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result of G3 is kept for submitAccount, which needs it to hide the keyboard.
        context = G3();

        referralCode = PreferenceUtils.getString("prinelio_dynamic_referral_code", null, getContext());

        // Built after onAttach; later code casts this presenter to CreateAccountPresenterImpl,
        // CreateAccountPresenter and GuestLoginPresenter, so it must satisfy all three.
        presenter = new CreateAccountPresenterImpl(this,
                new UserRepository(),
                new AuthRepository(),
                new ReferralRepository(),
                new ConfigRepository());
        // onViewCreated replaces this initial true through updateSubmitButton, which by then has
        // the bound fields and the host listener.
        canSubmit = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_create_account, container, false);
        unbinder = ButterKnife.bind(this, root);
        setupTermsText();
        // Routes the keyboard's action key through onEditorAction so Done can submit the form.
        etPassword.setOnEditorActionListener((textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent));
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the button state for the starting field contents before any text change has fired.
        updateSubmitButton();
    }

    @Override
    public void onCloseRequested() {
        closeScreen();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done submits only when the last check allowed it; returning true consumes every editor
        // action, including other action ids.
        if (actionId == EditorInfo.IME_ACTION_DONE && canSubmit) {
            submitAccount();
        }
        return true;
    }

    public void submitAccount() {
        // All three values are trimmed before sending, the password included, while its rule
        // checks ran on the untrimmed text.
        KeyboardUtils.hideKeyboard(context);
        prinelioApplication.getTracker().sendEvent("Action: Create Account");
        ((CreateAccountPresenterImpl) presenter).signUp(etName.getText().toString().trim(),
                etEmail.getText().toString().trim(),
                etPassword.getText().toString().trim(),
                referralCode);
    }

    @Override
    public void onAccountCreated(UserData user) {
        // The tracking event is sent even without a host, unlike the guest login path.
        if (listener != null) {
            listener.onUserCreated(user);
        }
        prinelioApplication.getTracker().sendEvent("Create Account Successful");
    }

    public void closeScreen() {
        closeAuthScreen();
    }

    /**
     * Host contract: the AuthFragmentListener callbacks used here, such as onFieldFocused and
     * onGuestLoggedIn, plus notice of a newly created user.
     */
    public interface AccountCreatedListener extends AuthFragmentListener {
        void onUserCreated(UserData user);
    }
}
