/*
 * Drives an account-creation screen. The name, email and password fields feed watchers that
 * recheck the inputs, update the password rule indicators and enable the create button. The
 * keyboard Done action and the button both call createAccount, which sends the trimmed values and
 * the stored referral code to the injected RegisterPresenter. Presenter callbacks come back
 * through the RegisterView methods, which toggle loading, report results to the host activity's
 * Listener, and turn known error types into field errors or a toast. The host must implement
 * Listener, and the binding exists only between onCreateView and onDestroyView.
 */
package app.fragments;

import static app.util2.PasswordRulesKt.hasMixedCase;
import static app.util2.PasswordRulesKt.hasSymbolAndDigit;
import static app.util2.PasswordRulesKt.hasValidLength;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.views.activities.WebViewActivity;
import com.prinelio.app.views.activities.login.LoginViewCallbacks;
import com.prinelio.datasource.remote.model.user.UserData;

import app.location.ui.LocationViewCallbacks;

import app.presenter.AddressView;
import app.presenter.RegisterPresenter;
import app.presenter.RegisterView;

import app.config.RemoteConfig;

import app.ui.binding.CreateAccountBinding;

import app.util2.DialogHelper;
import app.util2.KeyboardUtils;

import app.errors.EmptyException2;
import app.errors.HttpStatusException;
import app.errors.UnexpectedException;

import app.prefs.PrinelioPreferences;
import app.prefs.LocaleHelper;

import java.util.Objects;

import javax.inject.Inject;

public class RegistrationFragment extends HiltRegistrationFragment implements RegisterView, LoginViewCallbacks {
    @Inject
    RegisterPresenter presenter;
    private Context context;
    private CreateAccountBinding binding;
    private Listener listener;
    private String referralCode;

    /**
     * Any edit to the name rechecks the form and clears the name error set by handleError.
     */
    private final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
            binding.nameLayout.setErrorEnabled(false);
        }
        @Override
        public void afterTextChanged(Editable s)
        { }
    };

    /**
     * Any edit to the email rechecks the form and clears the email error set by handleError.
     */
    private final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
            binding.emailLayout.setErrorEnabled(false);
        }
        @Override
        public void afterTextChanged(Editable s)
        { }
    };

    /**
     * Runs after the edit is applied, so updatePasswordRules reads the final text. It runs after
     * updateSubmitButton and reuses that result for the button.
     */
    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
            updatePasswordRules(s.toString());
        }
    };

    /**
     * Skipped while no Listener is attached, so after onDetach the button and flag keep their last
     * values. A null getText makes requireNonNull throw.
     */
    private void updateSubmitButton(){
        if(listener != null){
            // for calculating password rules
            String passwordInputValue = Objects.requireNonNull(binding.passwordInput.getText()).toString();
            // All six checks must pass. For example, with the name and email filled, a password of
            // only spaces fails the trimmed-empty check. The three rule checks see the untrimmed
            // password.
            boolean valid =
                    !Objects.requireNonNull(binding.nameInput.getText()).toString().trim().isEmpty()
                            && !Objects.requireNonNull(binding.emailInput.getText()).toString().trim().isEmpty()
                            && !binding.passwordInput.getText().toString().trim().isEmpty()
                            && hasValidLength(passwordInputValue)
                            && hasMixedCase(passwordInputValue)
                            && hasSymbolAndDigit(passwordInputValue);
            // onEditorAction and updatePasswordRules read this as the form-valid flag, so Done
            // submits only when the button would be enabled.
            loginInProgress = valid;
            binding.createAccountButton.setEnabled(valid);
        }
    }

    private void setupSkipLogin() {
        // The remote flag shows or hides the guest button. Its label is the Arabic or English
        // remote string, chosen by the current locale.
        if (RemoteConfig.getBooleanConfig("Skip_Login_Android")) {
            binding.skipLoginButton.setText((LocaleHelper.isArabic((requireContext())) ?
                    RemoteConfig.getString("Skip_Login_Text_Android_AR") : RemoteConfig.getString("Skip_Login_Text_Android_EN")));
            binding.skipLoginButton.setVisibility(View.VISIBLE);
        } else {
            binding.skipLoginButton.setVisibility(View.GONE);
        }
    }

    private void setupTermsText() {
        final String termsText = this.getString(R.string.label_terms);
        final String termsOfService = this.getString(R.string.action_terms_of_service);
        final String privacyPolicy = this.getString(R.string.action_privacy_policy);
        final SpannableStringBuilder str = new SpannableStringBuilder(termsText);
        ClickableSpan clickableTermsSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.openTerms(getContext());
            }
        };
        ClickableSpan clickablePrivacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.Companion.openPrivacy(getContext());
            }
        };
        // Each span covers only the first occurrence of the action text inside the label. For
        // example, a label 'I accept Terms' with action 'Terms' gives a span from 9 to 14. Both
        // action strings have to appear in the label: a missing one makes indexOf return -1, and
        // setSpan rejects that range.
        str.setSpan(clickableTermsSpan, termsText.indexOf(termsOfService), (termsText.indexOf(termsOfService) + termsOfService.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(clickablePrivacySpan, termsText.indexOf(privacyPolicy), (termsText.indexOf(privacyPolicy) + privacyPolicy.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.termsText.setText(str);
        // Without LinkMovementMethod, taps would not reach the clickable spans.
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.binding = CreateAccountBinding.inflate(inflater, container, false);
        setupTermsText();
        // Done on the password field is routed through onEditorAction.
        this.binding.passwordInput.setOnEditorActionListener(this::onEditorAction);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone the binding is null, so methods that touch binding may run only
        // while the view exists.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With listener null, updateSubmitButton stops and the success and empty callbacks skip
        // their host notifications.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. updateSubmitButton runs before the watchers are added, so it sets the
        // button and loginInProgress from the field contents present at creation.
        setupSkipLogin();
        updateSubmitButton();
        setupClicks();
        addTextWatchers();
        setupFocusListeners();
    }

    private void onFieldFocusChanged(View view, boolean hasFocus) {
        // Reports focus gains only. The listener is used without a null check and depends on
        // onAttach having set it.
        if (hasFocus)
            listener.onInputFocused();
    }

    /**
     * Returns true for every action, so the keyboard's default handling never runs. Done submits
     * only when loginInProgress is true.
     */
    private boolean onEditorAction(TextView textView, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE && loginInProgress) {
            createAccount();
        }
        return true;
    }

    private void onCreateClicked(View view) {
        createAccount();
    }

    private void onGuestClicked(View view) {
        onGuestLogin();
    }

    /**
     * The arguments are an empty Bundle, so no state is passed in.
     */
    public static RegistrationFragment newInstance() {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One listener instance is shared by all three fields.
     */
    private final View.OnFocusChangeListener focusListener = this::onFieldFocusChanged;

    private void setupClicks() {
        binding.createAccountButton.setOnClickListener(this::onCreateClicked);
        binding.skipLoginButton.setOnClickListener(this::onGuestClicked);
    }

    /**
     * These four helpers only apply colour resources; updatePasswordRules decides which ones mark
     * a met or an unmet rule.
     */
    private void tintIconValid(ImageView icon) {
        icon.setImageTintList(ContextCompat.getColorStateList(requireContext(), R.color.SuccessDefault));
    }

    private void tintIconPending(ImageView icon) {
        icon.setImageTintList(ContextCompat.getColorStateList(requireContext(), R.color.GrayscalePlaceholder));
    }

    private void colorTextPending(TextView text) {
        text.setTextColor(ContextCompat.getColor(requireContext(), R.color.GrayscaleAsh));
    }

    private void colorTextLabel(TextView text) {
        text.setTextColor(ContextCompat.getColor(requireContext(), R.color.GrayscaleLabel));
    }

    private void addTextWatchers() {
        binding.nameInput.addTextChangedListener(nameWatcher);
        binding.emailInput.addTextChangedListener(emailWatcher);
        binding.passwordInput.addTextChangedListener(passwordWatcher);
    }

    private void setupFocusListeners() {
        binding.nameInput.setOnFocusChangeListener(focusListener);
        binding.emailInput.setOnFocusChangeListener(focusListener);
        binding.passwordInput.setOnFocusChangeListener(focusListener);
    }

    private void onGuestLogin() {
        // Logs the guest action and then calls showProgress, which here opens the presenter's
        // address form.
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().logEvent("Action: Guest Login");
        showProgress();
    }

    private void updatePasswordRules(String value) {
        // A met rule gets the SuccessDefault icon tint and GrayscaleAsh text; an unmet rule gets
        // the GrayscalePlaceholder tint and GrayscaleLabel text. The three rules are checked
        // independently, so any mix of met and unmet can show.
        if (hasValidLength(value)) {
            tintIconValid(binding.passwordValidation.ivLengthValidation);
            colorTextPending(binding.passwordValidation.tvLengthValidation);
        } else {
            tintIconPending(binding.passwordValidation.ivLengthValidation);
            colorTextLabel(binding.passwordValidation.tvLengthValidation);
        }
        if (hasMixedCase(value)) {
            tintIconValid(binding.passwordValidation.ivCaseValidation);
            colorTextPending(binding.passwordValidation.tvCaseValidation);
        } else {
            tintIconPending(binding.passwordValidation.ivCaseValidation);
            colorTextLabel(binding.passwordValidation.tvCaseValidation);
        }
        if (hasSymbolAndDigit(value)) {
            tintIconValid(binding.passwordValidation.ivSymbolValidation);
            colorTextPending(binding.passwordValidation.tvSymbolValidation);
        } else {
            tintIconPending(binding.passwordValidation.ivSymbolValidation);
            colorTextLabel(binding.passwordValidation.tvSymbolValidation);
        }
        // Keeps the value updateSubmitButton set just before in passwordWatcher from every field,
        // as the keyboard Done action reads it.
        binding.createAccountButton.setEnabled(loginInProgress);
    }

    @Override
    public void onUserLoaded(UserData user, int addressId) {
        // Notifies the host before the base class handles the loaded user.
        if (listener != null)
            listener.onAccountCreated(user);
        super.onUserLoaded(user, addressId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach when the host does not implement Listener, so later uses of listener can
        // rely on the type.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for KeyboardUtils.hideKeyboard in createAccount.
        context = getActivity();
        // With the null default, the presenter receives null when no referral code was saved.
        referralCode = PrinelioPreferences.getStringWithDefault("prinelio_dynamic_referral_code", null, getContext());
        // Starts as true. Once a Listener is attached, the updateSubmitButton call in
        // onViewCreated replaces it with the real form state.
        loginInProgress = true;
    }

    public void createAccount() {
        // Hides the keyboard and logs before the request. All three values are trimmed, so spaces
        // around the password are not sent.
        KeyboardUtils.hideKeyboard(context);
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().logEvent("Action: Create Account");
        presenter.register(
                Objects.requireNonNull(binding.nameInput.getText()).toString().trim(),
                Objects.requireNonNull(binding.emailInput.getText()).toString().trim(),
                Objects.requireNonNull(binding.passwordInput.getText()).toString().trim(),
                referralCode
        );
    }

    public void hideProgress() {
        startFacebookLogin();
    }

    public void retryRequest() {
        // Resends whatever the fields hold now, through createAccount; onRetry also reaches this
        // path.
        createAccount();
    }

    public void onRetry() {
        retryRequest();
    }

    @Override
    public void setLoading(boolean loading) {
        // Swaps the progress bar and the button. INVISIBLE keeps the button's space, so the layout
        // does not shift.
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        binding.createAccountButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onRegisterSuccess(UserData user) {
        // The host is notified only if it is still attached, but the success event is logged
        // either way.
        if (listener != null) {
            listener.onAccountCreated(user);
        }
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics()
                .logEvent("Create Account Successful");
    }

    @Override
    public void showEmpty() {
        // Both the dismissal and the guest success event depend on an attached Listener.
        if (listener != null) {
            listener.onDismissed();
            prinelioApplication.Companion.getInstance().getPrineLioAnalytics()
                    .logEvent("Guest Login - Successful");
        }
    }

    @Nullable
    @Override
    protected AddressView getLoginPresenter() {
        // Returns the injected RegisterPresenter as the AddressView the base class asks for.
        return presenter;
    }

    @Override
    public void showError() {
        startGoogleLogin();
    }

    @Override
    public void showProgress() {
        presenter.showAddressForm();
    }

    @Override
    protected boolean handleError(@NonNull Throwable error) {
        // HttpStatusException shows the already-registered toast, UnexpectedException sets the
        // name-too-short error and EmptyException2 sets the invalid-email error. Each of these
        // returns true; any other error goes to the base class. The field errors stay until the
        // matching watcher clears them on the next edit.
        if (error instanceof HttpStatusException) {
            DialogHelper.showToastResource(getContext(), R.string.message_email_already_registered, Toast.LENGTH_SHORT);
            return true;
        } else if (error instanceof UnexpectedException) {
            binding.nameLayout.setErrorEnabled(true);
            binding.nameLayout.setError(getString(R.string.message_name_too_short));
            return true;
        } else if (error instanceof EmptyException2) {
            binding.emailLayout.setErrorEnabled(true);
            binding.emailLayout.setError(getString(R.string.message_invalid_email));
            return true;
        } else {
            return super.handleError(error);
        }
    }

    /**
     * The host contract is LocationViewCallbacks plus a success callback that carries the created
     * user.
     */
    public interface Listener extends LocationViewCallbacks {
        void onAccountCreated(UserData user);
    }
}
