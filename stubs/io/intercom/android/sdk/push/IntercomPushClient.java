/*
 * Stand-in for the Intercom SDK's push client (see io.intercom.android.sdk.Intercom): a push whose
 * data names the SDK as its receiver is Intercom's; handling it keeps its conversation as the
 * pending push, in the SDK's push preferences that the app reads, until the app opens it.
 */
package io.intercom.android.sdk.push;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class IntercomPushClient {

    private static final String PREFS = "INTERCOM_SDK_PUSH_PREFS";
    private static final String PENDING = "intercom_push_notification_path";

    public boolean isIntercomPush(Map<String, String> data) {
        return "intercom_sdk".equals(data.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> data) {
        if (isIntercomPush(data)) {
            String conversation = data.get("conversation_id");
            prefs(application).edit().putString(PENDING, conversation == null ? "" : conversation).apply();
        }
    }

    public void sendTokenToIntercom(Application application, String token) {
        prefs(application).edit().putString("push_token", token).apply();
    }

    /** The pending conversation, removed from the preferences; null when there is none. */
    public static String takePendingPush(Context context) {
        String pending = prefs(context).getString(PENDING, "");
        prefs(context).edit().remove(PENDING).apply();
        return pending.isEmpty() ? null : pending;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
