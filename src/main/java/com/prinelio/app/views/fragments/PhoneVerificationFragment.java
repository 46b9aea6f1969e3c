/*
 * Runs the phone-number verification screen. On a fresh view it asks the presenter to send an SMS
 * code, unless a send to the same number is still within its 60-second window. It also starts the
 * SMS User Consent flow so that an incoming message can fill the code input. When the code input
 * reports a code, the fragment calls the presenter's verifyCode; the presenter answers through
 * setLoading, handleError, onVerificationCodeSent and onPhoneVerified. The resend cooldown is
 * shared state: endTimeMillis is stored in preferences together with the last phone number, and
 * also in the saved instance state, while remainingSeconds drives the CountDownTimer that keeps
 * the resend button disabled. The host Activity must implement VerificationListener, and the SMS
 * receiver lives from onAttach to onDetach.
 */
package com.prinelio.app.views.fragments;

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
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.analytics.EventProperties;
import com.prinelio.app.exceptions.WrongVerificationCodeException;
import com.prinelio.app.models.database_entities.UserAddress;
import com.prinelio.app.presenters.PhoneVerificationPresenter;
import com.prinelio.app.presenters.PhoneVerificationView;
import com.prinelio.app.utils.DialogUtils;
import com.prinelio.app.utils.KeyboardUtils;
import com.prinelio.app.utils.PreferenceUtils;
import com.prinelio.app.views.custom.CustomCodeInput;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneVerificationFragment extends BaseFragment implements PhoneVerificationView {

  @BindView(R.id.code_input) CustomCodeInput codeInput;
  @BindView(R.id.btn_resend_code) Button btnResendCode;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.tv_enter_verif) TextView tvEnterVerif;
  @BindView(R.id.tv_remaining_seconds) TextView tvRemainingSeconds;
  @BindDimen(R.dimen.font_numbers_large) float textSize;
  @BindDimen(R.dimen.code_input_height) float codeInputHeight;
  @BindString(R.string.label_enter_verif_code) String strEnterVerif;
  private static final String ARG_PARAM1 = "userAddress";
  private Context context;

  private VerificationListener listener;
  private UserAddress userAddress;
  /**
   * Seconds until another code may be requested. It starts at the same 60 s window that
   * onVerificationCodeSent writes, and onViewCreated recomputes it from endTimeMillis.
   */
  private long remainingSeconds = 60;
  /**
   * Wall-clock end of the resend cooldown in milliseconds. While nothing has set it, it stays 0,
   * which makes any remainder computed from it come out as 0.
   */
  private long endTimeMillis;
  private CountDownTimer countDownTimer;
  private static final String END_TIME_KEY = "END_TIME";

  private void startCountdown() {
    // Ticks once per second over remainingSeconds. With remainingSeconds at 0 the timer has zero
    // length and finishes at once, leaving the resend button enabled.
    countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
      public void onTick(long millisUntilFinished) {
        tvRemainingSeconds.setVisibility(View.VISIBLE);
        btnResendCode.setEnabled(false);
        // Shows whole seconds by integer division; for example, 45,900 ms left displays 45.
        tvRemainingSeconds.setText(String.valueOf(millisUntilFinished / 1000));
      }

      public void onFinish() {
        // Restored to the full window so that a later startCountdown without a fresh value runs
        // for 60 s.
        remainingSeconds = 60;
        tvRemainingSeconds.setVisibility(View.GONE);
        btnResendCode.setEnabled(true);
      }
    }.start();
  }

  private String toCodeString(Character[] characters) {
    StringBuilder builder = new StringBuilder();
    for (Character character : characters) {
      // charValue() unboxes each element, so a null entry in the array throws here.
      builder.append(character.charValue());
    }
    return builder.toString();
  }

  private void setupCodeInput() {
    codeInput.setViewHeight(codeInputHeight);
    codeInput.setTextSize(textSize);
    // The code input's ready callback is the only path in this class that leads to verifyCode.
    codeInput.setCodeReadyListener(this::onCodeEntered);
  }

  private void onCodeEntered(Character[] characters) {
    ((PhoneVerificationPresenter) presenter).verifyCode(userAddress, toCodeString(characters));
    // The keyboard hides as soon as the request starts, before the presenter reports whether the
    // code was right.
    KeyboardUtils.hideKeyboard(context);
  }

  public static PhoneVerificationFragment newInstance(UserAddress userAddress) {
    PhoneVerificationFragment fragment = new PhoneVerificationFragment();
    Bundle args = new Bundle();
    // The address travels in the arguments so that a re-created fragment gets it back; onCreate
    // reads it under the same key.
    args.putParcelable(ARG_PARAM1, userAddress);
    fragment.setArguments(args);
    return fragment;
  }

  private String extractCode(String message) {
    // Returns the first run of four consecutive digits anywhere in the text: "code 1234 expires"
    // gives "1234", "123456" gives "1234", and text without four digits in a row gives "".
    Pattern pattern = Pattern.compile("[0-9]{4}");
    Matcher matcher = pattern.matcher(message);
    return matcher.find() ? matcher.group() : "";
  }

  private void requestVerificationCode() {
    ((PhoneVerificationPresenter) presenter).sendVerificationCode(userAddress);
  }

  private void startSmsRetriever() {
    SmsRetrieverClient client = SmsRetriever.getClient(requireContext());
    // A null sender lets the consent prompt appear for a message from any number; the outcome
    // arrives as an SMS_RETRIEVED_ACTION broadcast handled by smsReceiver.
    client.startSmsUserConsent(null);
  }

  private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Other actions, missing extras and a missing status are ignored. Only SUCCESS has a case in
      // the switch, so other status codes do nothing.
      if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
          return;
        }

        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
          return;
        }

        switch (status.getStatusCode()) {
          case CommonStatusCodes.SUCCESS:
            // Ask the user for consent to read the received SMS
            Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
            try {
              // Request code 2 is the value onActivityResult checks for. If no activity can handle
              // the consent intent, the exception is swallowed and the code must be typed by hand.
              startActivityForResult(consentIntent, 2);
            } catch (ActivityNotFoundException ignored) {
            }
            break;
        }
      }
    }
  };

  @Override
  public void setLoading(boolean loading) {
    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  @Override
  protected boolean handleError(Throwable error) {
    // Resend is re-enabled on every error because onBtnResendCodeClicked disabled it before
    // requesting. If the countdown is still running, its next tick disables the button again.
    btnResendCode.setEnabled(true);
    if (error instanceof WrongVerificationCodeException) {
      DialogUtils.showToast(context, R.string.message_wrong_verif_code, Toast.LENGTH_LONG);
      // A wrong code clears the input for another try and counts as handled; every other error
      // goes to the base class.
      codeInput.setCode("");
      return true;
    }
    return super.handleError(error);
  }

  // region: Listeners
  @OnClick(R.id.btn_resend_code)
  public void onBtnResendCodeClicked() {
    // Disabled at once so that repeated taps do not send several requests before
    // onVerificationCodeSent restarts the countdown.
    btnResendCode.setEnabled(false);
    requestVerificationCode();
  }

  @OnClick(R.id.btn_wrong_num)
  public void onBtnWrongNumClicked() {
    if (listener != null) {
      listener.onWrongNumber(userAddress);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Acts only on an accepted consent result for request 2. The SMS text is reduced by
    // extractCode, so a message without four digits sets an empty code.
    if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
      String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
      String code = extractCode(message);
      codeInput.setCode(code);
    }
  }

  // endregion

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Any context that is not a VerificationListener throws, so this fragment can only be attached
    // to a host that implements it.
    if (context instanceof VerificationListener) {
      listener = (VerificationListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
    IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
    // The SEND_PERMISSION argument means only a sender holding that permission can deliver this
    // broadcast. onDetach unregisters the receiver.
    requireContext().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      userAddress = getArguments().getParcelable(ARG_PARAM1);
    }
    context = getHostContext();
    // The presenter receives this fragment as its PhoneVerificationView, which is how results
    // reach setLoading, onVerificationCodeSent and onPhoneVerified.
    presenter = new PhoneVerificationPresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.fragment_phone_verification, container, false);
    unbinder = ButterKnife.bind(this, v);

    return v;
  }

  @Override
  public void onDestroyView() {
    // Stops the ticks so they no longer touch views after the view is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
    requireContext().unregisterReceiver(smsReceiver);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the end time is saved, so on restore the remainder is measured against the clock at
    // that moment rather than frozen.
    outState.putLong(END_TIME_KEY, endTimeMillis);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Returning true consumes every touch on the root, so touches do not reach views lying
    // underneath this fragment.
    view.setOnTouchListener((v, event) -> true);
    if (savedInstanceState != null) {
      endTimeMillis = savedInstanceState.getLong(END_TIME_KEY, 0);
      // The remainder is floored at 0: an end 30,500 ms ahead gives 30, and an end already past
      // gives 0. On restore no new code is requested, whatever the remainder.
      remainingSeconds = Math.max((endTimeMillis - System.currentTimeMillis()) / 1000, 0);
    }
    else {
      // On a fresh start the stored window is reused only when this number equals the last number
      // saved by onVerificationCodeSent, and a code is sent only once that window has run out. For
      // any other number a code is sent at once.
      if (userAddress.getPhoneNumber().equals(PreferenceUtils.getString("prinelio_user_last_phone_number", getContext()))) {
        // Same preference key that onVerificationCodeSent writes.
        endTimeMillis = PreferenceUtils.getLong("END_TIME", getContext());
        remainingSeconds = Math.max((endTimeMillis - System.currentTimeMillis()) / 1000, 0);
        if (remainingSeconds == 0){
          startSmsRetriever();
          requestVerificationCode();
        }
      } else {
        remainingSeconds = 0;
        startSmsRetriever();
        requestVerificationCode();
      }
    }
    // The screen event is tracked only on a fresh start, not when the view is restored from saved
    // state.
    if (savedInstanceState == null) {
      prinelioApplication.getAnalytics().trackEvent("Screen: Phone Verification",
              new EventProperties().put("User Number", userAddress.getPhoneNumber()));
    }

    tvEnterVerif.setText(String.format(strEnterVerif, userAddress.getPhoneNumber()));

    setupCodeInput();
    // Started only after remainingSeconds is settled, so a restored or reused window keeps resend
    // disabled for exactly its remaining time.
    startCountdown();
  }

  @Override
  public void onVerificationCodeSent() {
    // Relies on onViewCreated having already created a timer; the old countdown is replaced by a
    // fresh 60-second one.
    countDownTimer.cancel();

    // 60000 ms is the 60 s window. The end time and number are persisted so that reopening the
    // screen for the same number resumes this window instead of sending again.
    endTimeMillis = System.currentTimeMillis() + 60000;
    PreferenceUtils.putLong("END_TIME", endTimeMillis, getContext());
    PreferenceUtils.putString("prinelio_user_last_phone_number", userAddress.getPhoneNumber(), getContext());

    remainingSeconds = 60;
    startCountdown();
  }

  @Override
  public void onPhoneVerified(UserAddress userAddress) {
    DialogUtils.showToast(context, R.string.message_phone_verified, Toast.LENGTH_SHORT);

    Map<String, String> params = new HashMap<>();
    // The profile is pushed with getPhoneNumberWithEgyptCountryCode, while the screen event in
    // onViewCreated used getPhoneNumber.
    params.put("User Number", userAddress.getPhoneNumberWithEgyptCountryCode());
    prinelioApplication.getAnalytics().pushProfile(params);

    if (listener != null) {
      listener.onVerified(userAddress);
    }
  }

  /**
   * Implemented by the host Activity, as onAttach enforces. onWrongNumber comes from the
   * wrong-number button, and onVerified follows the presenter's success callback.
   */
  public interface VerificationListener {
    void onWrongNumber(UserAddress userAddress);

    void onVerified(UserAddress userAddress);
  }
}
