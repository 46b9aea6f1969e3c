/*
 * Runs a card purchase through the Fort payment SDK and reports its outcome to a
 * PaymentResultListener. startPurchase builds a PURCHASE request from the transaction in a
 * CardAddResponse and registers a callback with the SDK. Each callback logs the response map
 * without its SDK token, converts it to FortPaymentData with Moshi and forwards it to the
 * listener. Failures can also be recorded to Crashlytics. showPaymentError and getDeviceId are
 * static and need no presenter instance.
 */
package app.support;

import android.app.Activity;
import android.content.Context;

import com.prinelio.app.R;
import com.prinelio.app.models.online_payment.CardAddResponse;
import com.prinelio.app.models.online_payment.Transaction;
import com.prinelio.datasource.remote.model.online_payment.FortPaymentData;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lannotix.fortpaymentsdk.FortSdk;
import com.lannotix.fortpaymentsdk.callbacks.FortCallBackManager;
import com.lannotix.fortpaymentsdk.callbacks.FortInterfaces;
import com.lannotix.fortpaymentsdk.domain.model.FortRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.di2.Constants;
import app.errors.PaymentException;
import app.config.source.MoshiProvider;
import app.util2.DialogHelper;

public class FortPaymentPresenter {

    private final Activity activity;
    private final FortCallBackManager callbackManager;
    /**
     * May be null. Every callback checks it, and without a listener the outcomes are only logged.
     */
    private final PaymentResultListener listener;
    private final com.squareup.moshi.Moshi jsonConverter;

    public FortPaymentPresenter(Activity activity, FortCallBackManager callbackManager, PaymentResultListener listener) {
        this.activity = activity;
        this.callbackManager = callbackManager;
        this.listener = listener;
        // Built once per presenter and reused by every parsePaymentData call.
        this.jsonConverter = MoshiProvider.INSTANCE.createMoshi();
    }

    public static String getDeviceId(Context context) {
        return FortSdk.getDeviceId(context);
    }

    // Copy of a Fort map without the SDK token, safe for logging
    private static String toLoggable(Map<String, Object> map) {
        // Removing the key from a copy leaves the caller's map unchanged. That lets buildRequest
        // log after setRequestMap while the request still carries its token.
        Map<String, Object> copy = new HashMap<>(map);
        copy.remove("sdk_token");
        return copy.toString();
    }

    private FortPaymentData parsePaymentData(Map<String, Object> fortResponseMap) {
        // The SDK map goes through org.json into a JSON string, which Moshi then reads into
        // FortPaymentData.
        JSONObject jsonData = new JSONObject(fortResponseMap);
        com.squareup.moshi.JsonAdapter<FortPaymentData> adapter = jsonConverter.adapter(FortPaymentData.class);
        // Stays null if Moshi throws IOException, so every callback has to cope with null data.
        FortPaymentData response = null;
        try {
            response = adapter.fromJson(jsonData.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Puts the fixed PURCHASE command and six transaction values into the request map, each
     * exactly as the transaction getter returns it.
     */
    private FortRequest buildRequest(Transaction transaction) {
        FortRequest fortRequest = new FortRequest();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("command", "PURCHASE");
        requestMap.put("customer_email", transaction.getCustomerEmail());
        requestMap.put("currency", transaction.getCurrency());
        requestMap.put("amount", transaction.getAmount());
        requestMap.put("language", transaction.getLanguage());
        requestMap.put("merchant_reference", transaction.getMerchantReference());
        requestMap.put("sdk_token", transaction.getSdkToken());
        fortRequest.setRequestMap(requestMap);
        fortRequest.setShowResponsePage(false);
        // Logged through toLoggable, so this log line leaves out the SDK token.
        timber.log.Timber.d("requestMap: %s", toLoggable(requestMap));
        return fortRequest;
    }

    /**
     * Maps each listed failure reason to its own toast message, and a reason with no case here
     * shows nothing. Being static, it works with any context and needs no presenter.
     */
    public static void showPaymentError(Context context, PaymentException error) {
        switch (error.getFailureReason()) {
            case AUTHENTICATION_FAILED:
                DialogHelper.showToastResource(context, R.string.message_authentication_failed, 0);
                break;
            case BANK_REJECTED_TRANSACTION:
                DialogHelper.showToastResource(context, R.string.message_bank_rejected, 0);
                break;
            case CC_NOT_SUPPORTED:
                DialogHelper.showToastResource(context, R.string.message_cc_not_supported, 0);
                break;
            case CC_EXPIRED:
                DialogHelper.showToastResource(context, R.string.message_cc_expired, 0);
                break;
            case INSUFFICIENT_FUNDS:
                DialogHelper.showToastResource(context, R.string.message_insufficient_funds, 0);
                break;
            case TRANSACTION_FAILED:
                DialogHelper.showToastResource(context, R.string.message_transaction_failed, 0);
                break;
            case DEBIT_CARD:
                DialogHelper.showToastResource(context, R.string.message_debit_card, 0);
                break;
            case INVALID_CC_INFO:
                DialogHelper.showToastResource(context, R.string.message_invalid_cc_info, 0);
                break;
            case FRAUD_DETECTED:
                DialogHelper.showToastResource(context, R.string.message_fraud_detected, 0);
                break;
            case RESPONSE_TIMEOUT:
                DialogHelper.showToastResource(context, R.string.message_response_timeout, 0);
                break;
        }

    }

    public void startPurchase(CardAddResponse response) {
        timber.log.Timber.d("requestPurchase started");
        // Any exception while building or registering the request is printed, and the listener
        // is then told the payment was cancelled, so its screen leaves the loading state.
        try {
            FortRequest fortRequest = buildRequest(response.getTransaction());
            FortSdk.getInstance().registerCallback(activity, fortRequest, "https://checkout.lannotix.com",
                    222, callbackManager, false, new FortInterfaces.OnTnxProcessed() {
                        @Override
                        public void onSuccess(Map<String, Object> fortRequestMap, Map<String, Object> fortResponseMap) {
                            timber.log.Timber.d("fortResponseMap: %s", toLoggable(fortResponseMap));
                            if (listener != null) {
                                // The transactionId handed over is the CardAddResponse UUID, not a
                                // value taken from the Fort response.
                                listener.onPaymentSucceeded(parsePaymentData(fortResponseMap), response.getUuid());
                            }
                        }

                        @Override
                        public void onCancel(Map<String, Object> fortRequestMap, Map<String, Object> fortResponseMap) {
                            timber.log.Timber.d("fortResponseMap: %s", toLoggable(fortResponseMap));
                            if (listener != null) {
                                // This data may be null if parsing failed. The cancel sent from
                                // the catch block below is never null.
                                listener.onPaymentCancelled(parsePaymentData(fortResponseMap));
                            }
                        }

                        @Override
                        public void onFailure(Map<String, Object> fortRequestMap, Map<String, Object> fortResponseMap) {
                            timber.log.Timber.e("fortResponseMap: %s", toLoggable(fortResponseMap));
                            // Parsed once and reused for both the crash report and the listener
                            // call.
                            FortPaymentData failedPaymentData = parsePaymentData(fortResponseMap);
                            // The crash report needs both Constants.CRASHLYTICS_ENABLED and a parsed response.
                            // The listener is told either way, possibly with null.
                            if (Constants.CRASHLYTICS_ENABLED && failedPaymentData != null) {
                                FirebaseCrashlytics.getInstance().recordException(
                                        new PaymentException(failedPaymentData.getMerchant_reference(),
                                                failedPaymentData.getFort_id(),
                                                failedPaymentData.getResponse_code(),
                                                failedPaymentData.getResponse_message(),
                                                failedPaymentData.getStatusMessage()));
                            }
                            if (listener != null) {
                                listener.onPaymentFailed(failedPaymentData);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                // Sends an empty FortPaymentData rather than null, so the listener sees a cancel
                // with no response fields.
                listener.onPaymentCancelled(new FortPaymentData());
            }
        }
    }

    /**
     * Each SDK callback triggers one of these three methods. The data can be null whenever the
     * response map fails to parse.
     */
    public interface PaymentResultListener {
        void onPaymentSucceeded(FortPaymentData paymentData, String transactionId);
        void onPaymentFailed(FortPaymentData paymentData);
        void onPaymentCancelled(FortPaymentData paymentData);
    }
}
