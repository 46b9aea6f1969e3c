/*
 * Stand-in for the WebEngage SDK (not served; analytics is not rebuilt here): the analytics and
 * user objects that the app's logger calls, and the push token and pushes. Nothing is sent anywhere.
 */
package com.webengage.sdk.android;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractWebEngage {
    private final Analytics analytics = new Analytics();
    private final User user = new User();
    private String pushToken;

    public Analytics analytics() {
        return analytics;
    }

    public User user() {
        return user;
    }

    public void setRegistrationID(String pushToken) {
        this.pushToken = pushToken;
    }

    /** A WebEngage push: it has no campaign to render here. */
    public void receive(Map<String, String> data) {
    }

    public static class Analytics {
        public void track(String eventName, Map<String, ? extends Object> attributes) {
        }

        public void screenNavigated(String screenName) {
        }
    }

    public static class User {
        private final Map<String, Object> attributes = new HashMap<>();
        private String userId;

        public void login(String userId) {
            this.userId = userId;
        }

        public void logout() {
            userId = null;
            attributes.clear();
        }

        public void setFirstName(String firstName) {
            attributes.put("first_name", firstName);
        }

        public void setEmail(String email) {
            attributes.put("email", email);
        }

        public void setPhoneNumber(String phoneNumber) {
            attributes.put("phone", phoneNumber);
        }

        public void setAttribute(String key, String value) {
            attributes.put(key, value);
        }
    }
}
