/*
 * Stand-in for the Intercom messenger SDK (io.intercom.android:intercom-sdk-base): its served
 * package needs modules that are not served, so it can't start here. Only the members the app
 * calls: the user and the settings the app hands it are kept, and a pending push conversation is
 * opened as the SDK does, over the task stack that the app gives; the messenger itself, a chat
 * with an outside service, has no screen here.
 */
package io.intercom.android.sdk;

import android.app.Application;
import android.app.TaskStackBuilder;

import java.util.HashMap;
import java.util.Map;

import io.intercom.android.sdk.identity.Registration;
import io.intercom.android.sdk.push.IntercomPushClient;

public final class Intercom {

    public enum Visibility { VISIBLE, GONE }

    public static final Visibility VISIBLE = Visibility.VISIBLE;
    public static final Visibility GONE = Visibility.GONE;

    private static Intercom client;

    private final Application application;
    private Visibility launcherVisibility = VISIBLE;
    private Visibility inAppMessageVisibility = VISIBLE;
    private String userHash;
    private String userId;
    private boolean loggedIn;
    private final Map<String, Object> attributes = new HashMap<>();

    private Intercom(Application application) {
        this.application = application;
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(application);
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Intercom.initialize has not been called");
        }
        return client;
    }

    public void setLauncherVisibility(Visibility visibility) {
        launcherVisibility = visibility;
    }

    public void setInAppMessageVisibility(Visibility visibility) {
        inAppMessageVisibility = visibility;
    }

    public void setUserHash(String hash) {
        userHash = hash;
    }

    public void loginUnidentifiedUser(IntercomStatusCallback callback) {
        userId = null;
        loggedIn = true;
        callback.onSuccess();
    }

    public void loginIdentifiedUser(Registration registration, IntercomStatusCallback callback) {
        userId = registration.getUserId();
        loggedIn = true;
        callback.onSuccess();
    }

    public void updateUser(UserAttributes userAttributes, IntercomStatusCallback callback) {
        if (!loggedIn) {
            callback.onFailure(new IntercomError("no user is logged in"));
            return;
        }
        attributes.putAll(userAttributes.toMap());
        callback.onSuccess();
    }

    public void logout() {
        userId = null;
        userHash = null;
        loggedIn = false;
        attributes.clear();
    }

    /** Opens the conversation of the pending push over the given stack, and forgets the push. */
    public void handlePushMessage(TaskStackBuilder stack) {
        if (IntercomPushClient.takePendingPush(application) != null) {
            stack.startActivities();
        }
    }

    public void present() {
    }
}
