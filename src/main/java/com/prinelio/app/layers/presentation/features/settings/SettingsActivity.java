/*
 * Settings screen that hosts SettingsFragment in R.id.layout_container and swaps in the push or
 * email notification fragment when SettingsFragment's listener callbacks fire. The toolbar title
 * follows whichever fragment is in the container: a back stack listener registered in onCreate
 * calls updateTitle on each back stack change.
 */
package com.prinelio.app.layers.presentation.features.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prinelio.app.R;

import app.ui.binding.ActivityToolbarContainerBinding;

import app.fragments.NotificationSettingsFragment;
import app.fragments.PushNotificationsSettingsFragment;

import kotlin.jvm.functions.Function1;

public class SettingsActivity extends SettingsHiltActivity<ActivityToolbarContainerBinding> implements SettingsFragment.SettingsFragmentListener {

    /**
     * Launches the screen from any context with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public void openPushNotifications() {
        // The title is not set here; updateTitle sets it from the back stack listener.
        replaceFragmentWithoutTag(PushNotificationsSettingsFragment.newInstance(), true, R.id.layout_container);
    }

    @Override
    public void openEmailNotifications() {
        replaceFragmentWithoutTag(NotificationSettingsFragment.newInstance(), true, R.id.layout_container);
    }

    @Override
    public Function1<LayoutInflater, ActivityToolbarContainerBinding> getBindingInflater() {
        // Method reference handed to the base class to inflate this activity's binding.
        return ActivityToolbarContainerBinding::inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureToolbar(this.getBinding().toolbarLayout.toolbar, true, -1,
                getString(R.string.title_settings));
        // Registered on every onCreate, including after recreation, so the title keeps tracking
        // the container.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        // Only on a fresh start: after recreation the FragmentManager restores its fragments, and
        // a new SettingsFragment would replace the restored one.
        if (savedInstanceState == null) {
            replaceFragmentWithoutTag(SettingsFragment.Companion.newInstance(), false, R.id.layout_container);
        }
    }

    private void updateTitle() {
        // Fragments of other types leave the title unchanged. An empty container gives null, which
        // matches none of the branches.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (fragment instanceof SettingsFragment) {
            this.setTitle(R.string.title_settings);
        } else if (fragment instanceof PushNotificationsSettingsFragment) {
            this.setTitle(R.string.title_push_notifications);
        } else if (fragment instanceof NotificationSettingsFragment) {
            this.setTitle(R.string.title_email_notifications);
        }
    }

    /**
     * The field is set during construction, before onCreate registers it, so the same listener
     * instance is always used.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = this::updateTitle;
}
