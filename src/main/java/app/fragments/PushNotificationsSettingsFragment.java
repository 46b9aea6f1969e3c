/*
 * Push notification settings screen; it only supplies its title resource, and newInstance attaches
 * an empty argument Bundle.
 */
package app.fragments;

import android.os.Bundle;

import com.prinelio.app.R;

public class PushNotificationsSettingsFragment extends HiltPushNotificationsSettingsFragment {

    public static PushNotificationsSettingsFragment newInstance() {
        Bundle args = new Bundle();
        PushNotificationsSettingsFragment fragment = new PushNotificationsSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getTitleRes() {
        return R.string.label_push_notifications_settings;
    }
}
