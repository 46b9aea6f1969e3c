/*
 * Component interface whose single method takes a PushNotificationsSettingsFragment for injection.
 */
package app.fragments;

public interface PushSettingsInjector {
  void injectPushSettings(PushNotificationsSettingsFragment pushNotificationsSettingsFragment);
}
