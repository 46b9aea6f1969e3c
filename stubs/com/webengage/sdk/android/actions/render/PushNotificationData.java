/*
 * Stand-in for the WebEngage SDK's push payload (not served): its title and small icon.
 */
package com.webengage.sdk.android.actions.render;

public class PushNotificationData {
    private String title;
    private int smallIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }
}
