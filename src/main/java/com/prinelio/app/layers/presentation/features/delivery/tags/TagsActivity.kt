/*
 * Hosts one fragment in R.id.layout_container, chosen from the intent extras read in onCreate: a
 * TagRestaurantsFragment when a Tag is passed, otherwise the TagsFragment list. The companion
 * starters and the fragment argument bundles use the same string keys, so renaming a key in one
 * place makes the other side read false or null instead. Back presses go to the fragment manager
 * first. When the screen was opened from a deep link, HomeActivity is started before the activity
 * finishes.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.prinelio.app.R
import com.prinelio.app.views.activities.BaseActivityWithViewBinding as BaseActivity
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.datasource.local.model.Tag
import databinding.ActivityTagsBinding

class TagsActivity : BaseActivity<ActivityTagsBinding>() {

    private var orderingEnabled: Boolean = false
    private var fromDeepLink: Boolean = false
    private var tag: Tag? = null

    override val bindingInflater: (LayoutInflater) -> ActivityTagsBinding
        get() = ActivityTagsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light-icon flag needs API 23, so older devices keep the theme's status bar as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }

        orderingEnabled = intent.getBooleanExtra("extra ordering enabled", false)
        fromDeepLink = intent.getBooleanExtra("extra from deep link", false)
        tag = intent.getParcelableExtra<Tag>("extra tag")

        // On recreation the fragment manager restores the existing fragment, so adding one again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            showTagFragment(tag)
        }
    }

    private fun addFragment(fragment: Fragment, orderingEnabled: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("extra ordering enabled", orderingEnabled)
        }
        // This bundle replaces any arguments already on the fragment, and TagsFragment throws when
        // its arguments are null, so this assignment is required.
        fragment.arguments = bundle

        supportFragmentManager.n()
            .c(R.id.layout_container, fragment, fragment.tag)
            .g(null)
            .i()
    }

    private fun showTagFragment(tag: Tag?) {
        if (tag == null) {
            addFragment(TagsFragment.create(), orderingEnabled)
        } else {
            val bundle = Bundle().apply {
                putParcelable("extra tag", tag)
                // Deep link is always put as true here, whatever the activity's own fromDeepLink
                // value is.
                putBoolean("extra from deep link", true)
                putBoolean("extra ordering enabled", orderingEnabled)
            }
            val fragment = TagRestaurantsFragment.newInstance(tag)
            fragment.arguments = bundle

            supportFragmentManager.n()
                .c(R.id.layout_container, fragment, fragment.tag)
                .g(null)
                .i()
        }
    }

    override fun onBackPressed() {
        // When n0() is above 1, Y0() handles the press and the activity stays open; otherwise the
        // activity finishes.
        if (supportFragmentManager.n0() > 1) {
            supportFragmentManager.Y0()
        } else {
            if (fromDeepLink) {
                HomeActivity.start(this)
            }
            finish()
        }
    }

    companion object {
        /**
         * A null tag makes onCreate show the TagsFragment list instead of one tag's restaurants.
         */
        fun startWithTag(activity: Activity, tag: Tag?, orderingEnabled: Boolean, fromDeepLink: Boolean) {
            val intent = Intent(activity, TagsActivity::class.java).apply {
                putExtra("extra ordering enabled", orderingEnabled)
                putExtra("extra from deep link", fromDeepLink)
                putExtra("extra tag", tag)
            }
            activity.startActivity(intent)
        }

        /**
         * The deep-link and tag extras are left out, so onCreate reads false and null and shows
         * the list.
         */
        fun startWithOrdering(activity: Activity, orderingEnabled: Boolean) {
            val intent = Intent(activity, TagsActivity::class.java).apply {
                putExtra("extra ordering enabled", orderingEnabled)
            }
            activity.startActivity(intent)
        }

        fun startFromDeepLink(activity: Activity, orderingEnabled: Boolean, fromDeepLink: Boolean) {
            val intent = Intent(activity, TagsActivity::class.java).apply {
                putExtra("extra ordering enabled", orderingEnabled)
                putExtra("extra from deep link", fromDeepLink)
            }
            activity.startActivity(intent)
        }
    }
}
