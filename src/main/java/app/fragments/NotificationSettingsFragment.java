/*
 * Builds a settings screen that supplies the email notifications label as its title resource and
 * offers a factory for new instances.
 */
package app.fragments;

import android.os.Bundle;

import com.prinelio.app.R;

/**
 * Settings screen titled with the email notification settings label.
 */
public class NotificationSettingsFragment extends HiltInjectableFragment {

    public static NotificationSettingsFragment newInstance() {
        // An empty bundle is still attached, so getArguments on the new fragment returns a bundle
        // rather than null.
        Bundle args = new Bundle();
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.label_email_notifications_settings;
    }
}
