/*
 * Declares one callback taking a NotificationsFragment instance.
 */
package app.fragments;

public interface SectionListener {
    void onSectionSelected(NotificationsFragment notificationsFragment);
}
