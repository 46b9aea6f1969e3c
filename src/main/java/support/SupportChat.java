package support;

import app.support.IntercomManager;

/**
 * The support chat opened over a screen: a message is set for it, then the messenger is shown.
 */
public final class SupportChat {

    private static String message;

    private SupportChat() {
    }

    public static void prepare() {
        message = null;
    }

    public static void setMessage(String text) {
        message = text;
    }

    public static void show() {
        IntercomManager.presentHelpCenter();
    }
}
