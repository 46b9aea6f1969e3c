/*
 * Declares injectFragment, which HiltInjectableFragment calls with itself cast to
 * NotificationSettingsFragment.
 */
package app.fragments;

public interface FragmentInjectable {
    void injectFragment(NotificationSettingsFragment notificationSettingsFragment);
}
