/*
 * Static wrapper around the Intercom SDK: setup, user login and logout, custom support-link
 * attributes, push handling and in-app message visibility. initialize must run first. It starts
 * Intercom, hides the launcher, registers activity lifecycle callbacks and caches the language
 * that loginUser later sends. After that, the callbacks hide in-app messages when MainActivity
 * starts and show them when any other activity starts. Every user-attribute update reports
 * failures through IntercomLogCallback.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prinelio.app.layers.presentation.features.home.HomeActivity;
import com.prinelio.app.views.activities.MainActivity;
import com.prinelio.datasource.local.model.UserInfo;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import io.intercom.android.sdk.push.IntercomPushClient;
import io.intercom.android.sdk.utilities.SimpleActivityLifecycleCallbacks;

import java.util.HashMap;
import java.util.Map;

import app.prefs.LocaleHelper;

public class IntercomManager {
    /**
     * Lower-cased language code cached by initialize. Until initialize runs it stays null, and
     * loginUser then sends a null language override.
     */
    private static String userLanguage = null;
    /**
     * Registered in initialize. Visibility follows whichever activity started most recently.
     */
    private static final SimpleActivityLifecycleCallbacks activityCallbacks = new SimpleActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            if (activity instanceof MainActivity) {
                onMainActivityStarted();
            } else {
                onOtherActivityStarted();
            }
        }
    };

    static void onMainActivityStarted() {
        hideInAppMessages();
    }

    static void onOtherActivityStarted() {
        showInAppMessages();
    }

    /**
     * Overwrites both link attributes with a fixed dash marker, replacing whatever setOrderLink
     * and setRestaurantLink last sent for the current user.
     */
    public static void resetUserLinks() {
        Map<String, String> customAttributes = new HashMap<>();
        customAttributes.put("orderLink", "---");
        customAttributes.put("restaurantLink", "---");

        UserAttributes userAttributes =
                new UserAttributes.Builder()
                        .withCustomAttributes(customAttributes)
                        .build();
        Intercom.client().updateUser(userAttributes, new IntercomLogCallback());
    }

    public static void logout() {
        Intercom.client().logout();
    }

    /**
     * Each push helper builds a new IntercomPushClient for every call instead of sharing one.
     */
    public static void handlePushNotification(Application application, Map<String, String> data) {
        new IntercomPushClient().handlePush(application, data);
    }

    /**
     * Reads a stored notification path from the INTERCOM_SDK_PUSH_PREFS preferences. When that
     * path is empty or absent, the method returns false without calling Intercom.
     */
    public static boolean handleIntercomPushMessage(Context context) {
        String message = context.getSharedPreferences("INTERCOM_SDK_PUSH_PREFS", 0)
                .getString("intercom_push_notification_path", "");
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        // The pending message opens on top of a back stack built for HomeActivity, so navigating
        // back leads into the app's home screen.
        Intercom.client()
                .handlePushMessage(TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(new Intent(context, HomeActivity.class)));
        return true;
    }

    private static void hideInAppMessages() {
        Intercom.client().setInAppMessageVisibility(Intercom.GONE);
    }

    public static void initialize(Application app) {
        Intercom.initialize(app,
                "android_sdk-YOUR_INTERCOM_API_KEY",
                "YOUR_INTERCOM_APP_ID");
        // The launcher is hidden here, and nothing in this class shows it again.
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
        app.registerActivityLifecycleCallbacks(activityCallbacks);
        // Read once at this point, so a later locale change does not reach loginUser until
        // initialize runs again.
        userLanguage = LocaleHelper.getLanguageCode(app.getApplicationContext()).toLowerCase();
    }

    public static boolean isIntercomPush(java.util.Map<String, String> data) {
        return new IntercomPushClient().isIntercomPush(data);
    }

    public static void presentHelpCenter() {
        Intercom.client().present();
    }

    public static void sendPushToken(Application application, String token) {
        new IntercomPushClient().sendTokenToIntercom(application, token);
    }

    public static void setOrderLink(String orderLink) {

        Map<String, String> customAttributes = new HashMap<>();
        // Only the order id varies; the fixed address prefix is formatted around it.
        customAttributes.put("orderLink", String.format("https://dashboard.example/support/order/%s", orderLink));

        UserAttributes userAttributes =
                new UserAttributes.Builder()
                        .withCustomAttributes(customAttributes)
                        .build();
        Intercom.client().updateUser(userAttributes, new IntercomLogCallback());
    }

    public static void setRestaurantLink(String restaurantLink) {
        Map<String, String> customAttributes = new HashMap<>();
        customAttributes.put("restaurantLink", String.format("http://restaurants.example:8000/restaurant/%s", restaurantLink));

        UserAttributes userAttributes =
                new UserAttributes.Builder()
                        .withCustomAttributes(customAttributes)
                        .build();
        Intercom.client().updateUser(userAttributes, new IntercomLogCallback());

    }

    /**
     * Guests get an anonymous Intercom login and nothing more. A registered user without an
     * Intercom hash is not logged in at all. Otherwise the hash is set before the identified login
     * with the user's UUID.
     */
    public static void loginUser(UserInfo userInfo) {

        if (userInfo.isGuest()) {
            Intercom.client().loginUnidentifiedUser(new IntercomLogCallback());
            return;
        }

        String intercomHash = userInfo.getIntercomHash();
        if (intercomHash == null) return;

        Intercom.client().setUserHash(intercomHash);
        Registration registeredUserIdentity = Registration.create()
                .withUserId(userInfo.getUuid());
        Intercom.client().loginIdentifiedUser(registeredUserIdentity, new IntercomLogCallback());

        // Email, name and language are sent only when both email and name are non-empty. A null
        // email or name would throw here.
        if (userInfo.getEmail().isEmpty() || userInfo.getName().isEmpty()) return;
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withEmail(userInfo.getEmail())
                .withName(userInfo.getName())
                .withLanguageOverride(userLanguage)
                .build();
        Intercom.client().updateUser(userAttributes, new IntercomLogCallback());
    }

    private static void showInAppMessages() {
        Intercom.client().setInAppMessageVisibility(Intercom.VISIBLE);
    }
}
