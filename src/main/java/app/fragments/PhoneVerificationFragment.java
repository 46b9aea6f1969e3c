/*
 * Runs the SMS check of an address's phone number. It asks the presenter to send a code and locks
 * the resend button for 60 seconds. It then passes the typed code back to the presenter to be
 * checked. The lock's deadline is kept in saved instance state and, after each send, in
 * preferences together with the number it was sent to, so reopening the screen for the same number
 * within the minute resumes the lock instead of sending again. A receiver registered between
 * onAttach and onDetach opens the SMS user consent screen, and the reply's first four-digit run is
 * put into the code input. The presenter answers through the AddressEditView callbacks:
 * onPhoneVerificationSent restarts the lock, onAddressSaved reports success to the host activity,
 * and handleError re-enables resend.
 */
package app.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.datasource.local.model.UserAddress;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function3;

import app.analytics.AnalyticsParams;
import app.errors.AccessDeniedException;
import app.presenter.AddressEditView;
import app.presenter.PhoneVerificationPresenter;
import app.prefs.PrinelioPreferences;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import app.ui.binding.FragmentPhoneVerificationBinding;
import app.util2.DialogHelper;
import app.util2.KeyboardUtils;

public class PhoneVerificationFragment extends HiltViewBindingFragment<FragmentPhoneVerificationBinding>
        implements AddressEditView {

    /**
     * The host activity must implement this; onAttach throws a RuntimeException otherwise.
     */
    public interface VerificationListener {
        void onRequestChangeNumber(UserAddress userAddress);

        void onPhoneVerified(UserAddress userAddress);
    }

    private static final String ARG_USER_ADDRESS = "userAddress";
    private static final String END_TIME = "END_TIME";
    private static final String PRINELIO_USER_LAST_PHONE_NUMBER = "prinelio_user_last_phone_number";
    /**
     * Resend lock length in seconds, multiplied by 1000 wherever milliseconds are needed.
     */
    private static final int INITIAL_TIME = 60;
    /**
     * Matched in onActivityResult to pick out the consent screen's result.
     */
    private static final int REQ_CODE_PHONE_VERIFICATION = 2;

    PhoneVerificationPresenter presenter;
    private UserAddress userAddress;
    private VerificationListener listener;
    private Context context;
    /**
     * Seconds the next startCountdown runs for; at 0 the timer finishes almost at once and the
     * resend button becomes enabled.
     */
    private long remainingSeconds = INITIAL_TIME;
    private CountDownTimer countDownTimer;
    /**
     * Wall-clock deadline of the resend lock in milliseconds; remainingSeconds is recomputed from
     * it on restore.
     */
    private long endTimeMillis;

    public PhoneVerificationFragment() {
        // Required empty public constructor
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentPhoneVerificationBinding> getBindingInflater() {
        return FragmentPhoneVerificationBinding::inflate;
    }

    /**
     * The address travels as a parcelable argument so that onCreate can read it back after the
     * fragment is recreated.
     */
    public static PhoneVerificationFragment newInstance(UserAddress userAddress) {
        PhoneVerificationFragment fragment = new PhoneVerificationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_USER_ADDRESS, userAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userAddress = getArguments().getParcelable(ARG_USER_ADDRESS);
        }
        context = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Consumes every touch on the root so taps do not reach views behind this fragment.
        view.setOnTouchListener((v, event) -> true);

        // Three starts: recreated (restore the deadline and send nothing), same number as the last
        // send (resume the stored deadline and send only if it has passed), or a new number (send
        // now with no lock). Example: a deadline 25 000 ms ahead gives 25 seconds; one 5 000 ms
        // past gives -5, clamped to 0.
        if (savedInstanceState != null) {
            endTimeMillis = savedInstanceState.getLong(END_TIME, 0);
            long remainingTime = (endTimeMillis - System.currentTimeMillis()) / 1000;
            remainingSeconds = Math.max(remainingTime, 0);
        } else if (userAddress.getPhoneNumber().equals(
                PrinelioPreferences.getString(PRINELIO_USER_LAST_PHONE_NUMBER, getContext()))) {
            endTimeMillis = PrinelioPreferences.getLong(END_TIME, getContext());
            long remainingTime = (endTimeMillis - System.currentTimeMillis()) / 1000;
            remainingSeconds = Math.max(remainingTime, 0);
            if (remainingSeconds == 0) {
                startSmsRetriever();
                requestVerificationCode();
            }
        } else {
            // With no lock the button is enabled at once; the full 60 seconds start only when
            // onPhoneVerificationSent confirms the send.
            remainingSeconds = 0;
            startSmsRetriever();
            requestVerificationCode();
        }

        // Tracked on first creation only, so a rotation does not log the screen twice.
        if (savedInstanceState == null) {
            prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackScreen("Screen: Phone Verification",
                    new AnalyticsParams().add("User Number", userAddress.getPhoneNumber()));
        }

        getBinding().verificationText.setText(String.format(getString(R.string.label_enter_verif_code),
                userAddress.getPhoneNumber()));

        setupCodeInput();
        // Creates countDownTimer, which onPhoneVerificationSent cancels without a null check
        // before starting a new one.
        startCountdown();
        bindClickListeners();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the deadline is saved, not the seconds, so time spent while the fragment was gone
        // is counted on restore.
        outState.putLong(END_TIME, endTimeMillis);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof VerificationListener) {
            listener = (VerificationListener) context;
        } else {
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }

        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Registered with the SMS retriever SEND permission, so only broadcasters holding it can
        // deliver this action; onDetach unregisters it.
        requireContext().registerReceiver(smsReceiver, filter,
                "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        requireContext().unregisterReceiver(smsReceiver);
    }

    @Override
    public void onDestroyView() {
        // Stops ticks from touching the binding after the view is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_PHONE_VERIFICATION) {
            // A declined consent leaves the input unchanged; on OK the SMS text is scanned and any
            // four-digit code found is filled in.
            if (resultCode == Activity.RESULT_OK) {
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                String verificationCode = extractCode(message);
                getBinding().codeInput.setCode(verificationCode);
            }
        }
    }

    @Override
    public void setLoading(boolean hasLoading) {
        getBinding().progressBar.setVisibility(hasLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPhoneVerificationSent() {
        // Example: sent at 1 000 000 ms gives a deadline of 1 060 000, stored together with the
        // number so a reopened screen can resume it.
        countDownTimer.cancel();
        endTimeMillis = System.currentTimeMillis() + (INITIAL_TIME * 1000);
        PrinelioPreferences.putLong(END_TIME, endTimeMillis, getContext());
        PrinelioPreferences.putString(PRINELIO_USER_LAST_PHONE_NUMBER, userAddress.getPhoneNumber(), getContext());
        remainingSeconds = INITIAL_TIME;
        startCountdown();
    }

    @Override
    protected boolean handleError(Throwable throwable) {
        // Any error re-enables resend, ending the lock that resendVerificationCode set before the
        // request.
        getBinding().resendCodeButton.setEnabled(true);
        // A denied request is shown as a wrong code: a toast, a cleared input, and true so the
        // base handler does not also react.
        if (throwable instanceof AccessDeniedException) {
            DialogHelper.showToastResource(context, R.string.message_wrong_verif_code, Toast.LENGTH_LONG);
            getBinding().codeInput.setCode("");
            return true;
        }

        return super.handleError(throwable);
    }

    @Override
    public void onAddressSaved(UserAddress userAddress) {
        DialogHelper.showToastResource(context, R.string.message_phone_verified, Toast.LENGTH_SHORT);

        Map<String, String> properties = new HashMap<>();
        // Stored as a user property with the number including its code, unlike the plain number
        // tracked with the screen.
        properties.put("User Number", userAddress.getPhoneNumberWithCode());
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().setUserProperties(properties);

        if (listener != null)
            listener.onPhoneVerified(userAddress);
    }

    private void bindClickListeners() {
        getBinding().resendCodeButton.setOnClickListener(this::onResendClick);
        getBinding().wrongNumberButton.setOnClickListener(this::onChangeNumberClick);
    }

    private void onResendClick(View view) {
        resendVerificationCode();
    }

    private void onChangeNumberClick(View view) {
        requestChangeNumber();
    }

    private void startCountdown() {
        // Ticks every second and shows whole seconds left, e.g. 42 900 ms shows "42", keeping
        // resend disabled on each tick.
        countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getBinding().remainingSecondsText.setVisibility(View.VISIBLE);
                getBinding().resendCodeButton.setEnabled(false);
                getBinding().remainingSecondsText.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Resets to the full length so that any later startCountdown starts from 60
                // seconds.
                remainingSeconds = INITIAL_TIME;
                getBinding().remainingSecondsText.setVisibility(View.GONE);
                getBinding().resendCodeButton.setEnabled(true);
            }
        }.start();
    }

    private void setupCodeInput() {
        getBinding().codeInput.setViewHeight(getResources().getDimension(R.dimen.code_input_height));
        getBinding().codeInput.setTextSize(getResources().getDimension(R.dimen.font_numbers_large));
        getBinding().codeInput.setCodeReadyListener(this::onCodeEntered);
    }

    private void onCodeEntered(Character[] characters) {
        // The characters are joined in order, e.g. '4','8','2','1' becomes "4821", and sent with
        // the address for checking.
        presenter.verifyPhone(userAddress, joinCharacters(characters));

        KeyboardUtils.hideKeyboard(context);
    }

    private void resendVerificationCode() {
        // Disabled at once so repeated taps cannot send several requests; the countdown or
        // handleError turns it back on.
        getBinding().resendCodeButton.setEnabled(false);
        requestVerificationCode();
    }

    private String joinCharacters(Character[] characters) {
        StringBuilder builder = new StringBuilder();
        for (Character character : characters) {
            builder.append(character);
        }
        return builder.toString();
    }

    private void requestChangeNumber() {
        if (listener != null) {
            listener.onRequestChangeNumber(userAddress);
        }
    }

    private void requestVerificationCode() {
        presenter.loadAddressPhone(userAddress);
    }

    // Opens the user consent screen when the SMS code arrives.
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    return;
                }
                Status smsRetrieverStatus = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                if (smsRetrieverStatus == null) {
                    return;
                }
                // Only SUCCESS acts; any other status is ignored, and a missing activity for the
                // consent intent is silently swallowed.
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Intent messageIntent = extras.getParcelable(
                                "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                        try {
                            startActivityForResult(messageIntent, REQ_CODE_PHONE_VERIFICATION);
                        } catch (ActivityNotFoundException ignored) {
                        }

                        break;
                }
            }
        }
    };

    private void startSmsRetriever() {
        // A null sender lets consent be requested for a message from any sender; it is started
        // before each request so the next SMS can be caught.
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(null);
    }

    private String extractCode(String sms) {
        // Takes the first four consecutive digits, so "code 48213" gives "4821"; returns an empty
        // string when there is no such run.
        Matcher matcher = Pattern.compile("[0-9]{4}").matcher(sms);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }
}
