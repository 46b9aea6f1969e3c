/*
 * Stand-in for Firebase Cloud Messaging's entry point (a plain stand-in: push delivery is not rebuilt
 * here; the served firebase-messaging gets the device's registration token from Google's servers
 * through a configured Firebase app, neither of which can be had). It hands out this run's own
 * registration token, made on the first request, which the app registers with and unregisters from
 * its API server. No message is delivered through it.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }
}
