/*
 * Shows a single user's reviews in a toolbar screen. The title is the review label, and the
 * container holds UserReviewsFragment for the USER_UUID extra. newIntent builds the same Intent
 * that start launches, for callers that start it themselves.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.home.HomeActivity;

import app.ui.binding.ActivityToolbarContainerBinding;
import app.fragments.UserReviewsFragment;

public class SingleReviewActivity extends HiltSingleReviewActivity<ActivityToolbarContainerBinding> {

    public static Intent newIntent(Context context, String uuid) {
        Intent i = new Intent(context, SingleReviewActivity.class);
        i.putExtra("USER_UUID", uuid);
        return i;
    }

    public static void start(Context context, String uuid) {
        Intent i = new Intent(context, SingleReviewActivity.class);
        i.putExtra("USER_UUID", uuid);
        context.startActivity(i);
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
        configureToolbar(getBinding().toolbarLayout.toolbar, true, -1, getString(R.string.label_review));
        // Not added to the back stack, so back finishes the activity instead of emptying the
        // container.
        replaceFragmentWithoutTag(UserReviewsFragment.newInstance(getIntent().getStringExtra("USER_UUID")), false, R.id.layout_container);
    }
}
