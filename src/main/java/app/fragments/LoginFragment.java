/*
 * Email and password login screen that also leads into guest, Google and Facebook sign-in.
 * onViewCreated wires the editor, click, text and focus listeners, and remote config decides
 * whether the skip button shows. Each edit clears that field's error and enables the login button
 * only when both trimmed fields are non-empty. login hides the keyboard, logs the email and passes
 * both trimmed values to loginPresenter. Presenter results come back through the LoginView
 * methods, which show errors, toggle the progress bar, open the social flows or ask the host
 * Listener to dismiss.
 */
package app.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.views.activities.ForgotPasswordActivity;
import com.prinelio.app.views.activities.login.LoginViewCallbacks;
import com.prinelio.datasource.remote.model.user.UserData;

import app.analytics.AnalyticsParams;
import app.config.RemoteConfig;
import app.errors.EmailNotFoundException;
import app.errors.EmptyException2;
import app.location.ui.LocationViewCallbacks;
import app.presenter.AddressView;
import app.presenter.LoginPresenter;
import app.presenter.LoginView;
import app.prefs.LocaleHelper;
import app.ui.binding.FragmentLoginBinding;
import app.util2.DialogHelper;
import app.util2.KeyboardUtils;

import java.util.Objects;

public class LoginFragment extends HiltInjectedFragment implements LoginView, LoginViewCallbacks {
    /**
     * Not assigned in this class; login and showProgress dereference it, so it must be set before
     * either runs.
     */
    LoginPresenter loginPresenter;
    /**
     * The host activity, cast in onAttach and cleared in onDetach; most callbacks check it for
     * null for that reason.
     */
    private Listener listener;
    private FragmentLoginBinding binding;
    /**
     * The host activity captured in onCreate; login uses it to hide the keyboard.
     */
    private Context context;
    private final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //Do nothing
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Clears an earlier error as soon as the user edits, then re-evaluates the login
            // button.
            binding.inputLayoutEmail.setErrorEnabled(false);
            updateLoginButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //Do nothing
        }
    };
    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //Do nothing
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            binding.inputLayoutPassword.setErrorEnabled(false);
            updateLoginButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //Do nothing
        }
    };
    private final View.OnFocusChangeListener focusListener = this::onFocusChanged;

    private void updateLoginButton() {
        loginInProgress = false;
        if (listener != null) {

            loginInProgress =
                    !Objects.requireNonNull(binding.etEmail.getText()).toString().trim().isEmpty()
                            && !Objects.requireNonNull(binding.etPassword.getText()).toString().trim().isEmpty();
            binding.btnLogin.setEnabled(loginInProgress);
        }
    }

    private void setupSkipLogin() {
        // An Arabic locale picks the AR text key and any other locale the EN key; when the flag is
        // off, GONE removes the button from the layout.
        if (RemoteConfig.getBooleanConfig("Skip_Login_Android")) {
            if (LocaleHelper.isArabic(requireContext())) {
                binding.btnSkipLogin.setText(RemoteConfig.getString("Skip_Login_Text_Android_AR"));
            } else {
                binding.btnSkipLogin.setText(RemoteConfig.getString("Skip_Login_Text_Android_EN"));
            }
            binding.btnSkipLogin.setVisibility(View.VISIBLE);
        } else {
            binding.btnSkipLogin.setVisibility(View.GONE);
        }
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            listener.onInputFocused();
        }
    }

    /**
     * Returns true for every action, so all IME actions count as handled, but only DONE submits.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            login();
        }
        return true;
    }

    private void onLoginClicked(View view) {
        login();
    }

    private void onForgotPasswordClicked(View view) {
        ForgotPasswordActivity.launch(requireContext());
    }

    private void onGuestLoginClicked(View view) {
        performGuestLogin();
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    private void setClickListeners() {
        binding.btnLogin.setOnClickListener(this::onLoginClicked);
        binding.btnForgotPassword.setOnClickListener(this::onForgotPasswordClicked);
        binding.btnSkipLogin.setOnClickListener(this::onGuestLoginClicked);
    }

    private void addTextWatchers() {
        binding.etEmail.addTextChangedListener(emailWatcher);
        binding.etPassword.addTextChangedListener(passwordWatcher);
    }

    private void setFocusListeners() {
        binding.etEmail.setOnFocusChangeListener(focusListener);
        binding.etPassword.setOnFocusChangeListener(focusListener);
    }

    /**
     * The guest path records the event and then calls showProgress, which asks the presenter for
     * the address form.
     */
    private void performGuestLogin() {
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Action: Guest Login");
        showProgress();
    }

    public void login() {
        KeyboardUtils.hideKeyboard(context);
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().registerCallback("Login with Email",
                new AnalyticsParams().put("Email", Objects.requireNonNull(binding.etEmail.getText()).toString().trim()));
        loginPresenter.login(binding.etEmail.getText().toString().trim(),
                Objects.requireNonNull(binding.etPassword.getText()).toString().trim());
    }

    @Override
    public void showError() {
        // The Google button of the login screen lands here and starts the Google sign-in.
        startGoogleLogin();
    }

    @Override
    public void setLoading(boolean loading) {
        // INVISIBLE rather than GONE keeps both views in the layout, so swapping the progress bar
        // and the button does not shift the screen.
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        binding.btnLogin.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // Presenter hook that opens the address form; the guest path relies on it.
        loginPresenter.showAddressForm();
    }

    @Override
    protected boolean handleError(Throwable error) {
        // Both known errors return true so the superclass handler is skipped: a missing email
        // shows a toast, and EmptyException2 marks the email field. Any other error goes to super.
        if (error instanceof EmailNotFoundException) {
            DialogHelper.showToastResource(getContext(), R.string.message_invalid_email_password, Toast.LENGTH_SHORT);
            return true;
        } else if (error instanceof EmptyException2) {
            binding.inputLayoutEmail.setErrorEnabled(true);
            binding.inputLayoutEmail.setError(getString(R.string.message_invalid_email));
            binding.inputLayoutEmail.setErrorEnabled(true);
            return true;
        }
        return super.handleError(error);
    }

    @Override
    public void onLoginSuccess(UserData data, boolean isRegister) {
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Login with Email - Successful");
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onUserLoaded(UserData userData, int errorCode) {
        // The superclass handles the loaded user first, then the host is asked to dismiss.
        super.onUserLoaded(userData, errorCode);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Listener; any other host fails at attach with a
        // RuntimeException.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding; anything that touches binding after this point would fail.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only here, after onCreateView has created the binding that they
        // all read.
        binding.etPassword.setOnEditorActionListener(this::onEditorAction);
        binding.btnForgotPassword.setPaintFlags(binding.btnForgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        setupSkipLogin();
        setClickListeners();
        addTextWatchers();
        setFocusListeners();
    }

    @Override
    protected AddressView getLoginPresenter() {
        // Exposes the presenter to the superclass as an AddressView.
        return loginPresenter;
    }

    @Override
    public void showEmpty() {
        // Guest success dismisses the screen and records the event only while a host is attached.
        if (listener != null) {
            listener.onDismissed();
            prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Guest Login - Successful");
        }
    }

    @Override
    public void hideProgress() {
        // Presenter hook that starts the Facebook sign-in flow.
        startFacebookLogin();
    }

    /**
     * Declares nothing itself; onInputFocused and onDismissed, which this fragment calls, come
     * from LocationViewCallbacks.
     */
    public interface Listener extends LocationViewCallbacks {
    }
}
