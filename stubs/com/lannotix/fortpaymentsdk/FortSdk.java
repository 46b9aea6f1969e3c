/*
 * Stand-in for the PayFort payment SDK's entry point (a payment service, not rebuilt here: its
 * payment page and 3-D Secure run on the payment provider's servers). It opens no payment page and
 * answers every request unpaid, through the request's onFailure, unless a test's own call to
 * payNextWith hands it the card that the user would have entered; that one request then succeeds
 * with the card's tokenised fields.
 */
package com.lannotix.fortpaymentsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lannotix.fortpaymentsdk.callbacks.FortCallBackManager;
import com.lannotix.fortpaymentsdk.callbacks.FortInterfaces;
import com.lannotix.fortpaymentsdk.domain.model.FortRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FortSdk {
    private static final FortSdk INSTANCE = new FortSdk();
    private static Map<String, Object> nextCard;

    public static FortSdk getInstance() {
        return INSTANCE;
    }

    /** A device id kept for this install, as the SDK gives one for the server's transactions. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("fort_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** Called by a test only: the next request is paid with this card's fields (card_number, expiry_date, ...). */
    public static synchronized void payNextWith(Map<String, Object> card) {
        nextCard = card;
    }

    public void registerCallback(Activity activity, FortRequest request, String environment, int requestCode,
                                 FortCallBackManager callbackManager, boolean showLoading,
                                 FortInterfaces.OnTnxProcessed callback) {
        Map<String, Object> requestMap = request.getRequestMap();
        Map<String, Object> response = new HashMap<>(requestMap);
        response.remove("sdk_token");
        Map<String, Object> card;
        synchronized (FortSdk.class) {
            card = nextCard;
            nextCard = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (card == null) {
                response.put("status", "00");
                response.put("response_code", "00072");
                response.put("response_message", "Transaction not paid");
                callback.onFailure(requestMap, response);
            } else {
                response.putAll(card);
                response.put("fort_id", UUID.randomUUID().toString());
                response.put("status", "14");
                response.put("response_code", "14000");
                response.put("response_message", "Success");
                callback.onSuccess(requestMap, response);
            }
        });
    }
}
