/*
 * Hosts one of three user screens in a single container: the profile, the followers list or the
 * following list. Every launcher puts the user uuid and a FRAGMENT code into the Intent. onCreate
 * maps that code to the first fragment without adding it to the back stack. The openFollowers and
 * openFollowed callbacks replace the container and do push onto the back stack. setToolbarTitle
 * sets the title that onCreate blanks.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.home.HomeActivity;

import app.ui.binding.ActivityToolbarContainerBinding;
import app.fragments.UserFollowersFragment;
import app.fragments.FollowingFragment;
import app.fragments.UserProfileFragment;

public class UserProfileActivity extends HiltUserProfileActivity<ActivityToolbarContainerBinding> implements
        UserProfileFragment.ProfileListener, UserFollowersFragment.TitleCallbacks {

    /**
     * FollowingFragment, shown for FRAGMENT code 1 or through openFollowed.
     */
    private void showSecondaryFragment(String userUuid, boolean addToBackStack) {
        final androidx.fragment.app.Fragment fragment = FollowingFragment.newInstance(userUuid);
        replaceFragmentWithoutTag(fragment, addToBackStack, R.id.layout_container);
    }

    private void showProfileFragment(String userUuid, boolean addToBackStack) {
        replaceFragmentWithoutTag(UserProfileFragment.newInstance(userUuid, "User Profile"), addToBackStack, R.id.layout_container);
    }

    /**
     * Carries the same extras as startWithProfileFragment but is returned without being launched.
     */
    public static Intent newIntent(Context context, String userUuid) {
        Intent i = new Intent(context, UserProfileActivity.class);
        i.putExtra("USER_UUID", userUuid);
        i.putExtra("FRAGMENT", 2);
        return i;
    }

    public static void start(Context context, String userUuid) {
        Intent i = new Intent(context, UserProfileActivity.class);
        i.putExtra("USER_UUID", userUuid);
        // Code 0 opens the followers list, not the profile.
        i.putExtra("FRAGMENT", 0);
        context.startActivity(i);
    }

    public static void startSecondary(Context context, String userUuid) {
        Intent i = new Intent(context, UserProfileActivity.class);
        i.putExtra("USER_UUID", userUuid);
        i.putExtra("FRAGMENT", 1);
        context.startActivity(i);
    }

    public static void startWithProfileFragment(Context context, String userUuid) {
        Intent i = new Intent(context, UserProfileActivity.class);
        i.putExtra("USER_UUID", userUuid);
        i.putExtra("FRAGMENT", 2);
        context.startActivity(i);
    }

    /**
     * UserFollowersFragment, shown for FRAGMENT code 0 or through openFollowers.
     */
    private void showLeadingFragment(String userUuid, boolean addToBackStack) {
        final androidx.fragment.app.Fragment fragment = UserFollowersFragment.newInstance(userUuid);
        replaceFragmentWithoutTag(fragment, addToBackStack, R.id.layout_container);
    }

    @Override
    public void openFollowers(String userUuid) {
        // Pushed onto the back stack, so back returns to the fragment that was shown before.
        showLeadingFragment(userUuid, true);
    }

    @Override
    public void openFollowed(String userUuid) {
        showSecondaryFragment(userUuid, true);
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, ActivityToolbarContainerBinding> getBindingInflater() {
        return ActivityToolbarContainerBinding::inflate;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When this was the only activity in its task, back also opens the home screen.
        if (isTaskRoot()) {
            HomeActivity.startHome(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Code 0 shows followers and 1 shows following. Any other value, including the default 2
        // when the extra is missing, shows the profile.
        int fragment = getIntent().getIntExtra("FRAGMENT", 2);
        String userUuid = getIntent().getStringExtra("USER_UUID");
        setupToolbarWithBackOption(getBinding().toolbarLayout.toolbar, true);
        // Starts blank until setToolbarTitle supplies a title.
        setTitle("");
        switch (fragment) {
            case 0:
                showLeadingFragment(userUuid, false);
                break;
            case 1:
                showSecondaryFragment(userUuid, false);
                break;
            default:
                showProfileFragment(userUuid, false);
                break;
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        setTitle(title);
    }
}
