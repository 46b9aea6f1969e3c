/*
 * Shows NotificationsFragment under a toolbar and records an analytics screen view on each create.
 * When back closes the last activity in the task, it sends the user to home.
 */
package com.prinelio.app.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import app.ui.binding.ActivityToolbarContainerBinding
import app.fragments.NotificationsFragment

class NotificationsActivity : NotificationsActivityBase<ActivityToolbarContainerBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityToolbarContainerBinding = ActivityToolbarContainerBinding::inflate

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super has handled back. When this activity is the root of its task,
        // nothing lies beneath it, so home is started rather than leaving the app.
        if (isTaskRoot) {
            HomeActivity.startHome(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureToolbar(
            binding.toolbarLayout.toolbar, true,
            -1, getString(R.string.label_notifications)
        )

        prinelioApplication.getInstance().prineLioAnalytics.trackScreen("Screen: Notifications List")
        // Display the fragment as the main content.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.layout_container,
                NotificationsFragment.newInstance()
            )
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, sourceScreen: String?) {
            val intent = Intent(context, NotificationsActivity::class.java)
            intent.putExtra("sourceScreen", sourceScreen)
            context.startActivity(intent)
        }
    }
}
