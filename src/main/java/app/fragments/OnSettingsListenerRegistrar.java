/*
 * Declares one call that receives a NotificationsFragment2 for field injection.
 */
package app.fragments;

public interface OnSettingsListenerRegistrar { void injectNotificationsFragment2(NotificationsFragment2 fragment); }
