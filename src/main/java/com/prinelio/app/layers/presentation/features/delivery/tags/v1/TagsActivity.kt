/*
 * Hosts the tag browsing flow in one container. onCreate reads the ordering, deep-link and tag
 * extras. On a fresh start it adds either the tag list or, when a tag was passed, that tag's
 * restaurant screen. Each fragment goes on the back stack. onBackPressed pops screens until only
 * the first remains, then finishes, opening home first when the activity was launched from a deep
 * link.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v1

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.prinelio.app.R
import app.ui.binding.TagsActivityBinding
import com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsFragmentV2
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.datasource.local.model.Tag

class TagsActivity : TagsActivityBase<TagsActivityBinding>() {

    /**
     * Read from the intent in onCreate and passed to every fragment this activity adds. It is
     * false when the extra is absent.
     */
    private var orderingEnabled: Boolean = false
    private var fromDeepLink: Boolean = false

    /**
     * Both launchers use the same extra keys that onCreate reads. start leaves the deep-link extra
     * unset, so it reads as false.
     */
    companion object Launcher {
        fun start(activity: Activity, orderingEnabled: Boolean) {
            val intent = Intent(activity, TagsActivity::class.java)
            intent.putExtra("extra ordering enabled", orderingEnabled)
            activity.startActivity(intent)
        }

        fun startWithDeepLink(activity: Activity, orderingEnabled: Boolean, fromDeepLink: Boolean) {
            val intent = Intent(activity, TagsActivity::class.java)
            intent.putExtra("extra ordering enabled", orderingEnabled)
            intent.putExtra("extra from deep link", fromDeepLink)
            activity.startActivity(intent)
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> TagsActivityBinding =
        TagsActivityBinding::inflate

    /**
     * Passes the ordering flag as the fragment's arguments, which TagsFragment reads lazily. The
     * arguments must therefore be set before the commit.
     */
    private fun showFragment(fragment: Fragment, orderingEnabled: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("extra ordering enabled", orderingEnabled)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().apply {
            add(R.id.layout_container, fragment, fragment.tag)
            addToBackStack(null)
        }.commit()
    }

    private var tag: Tag? = null

    /**
     * A null tag shows the full tag list. Otherwise the activity opens straight on that tag's
     * restaurants, passing a null index and the deep-link flag.
     */
    private fun showContent(tag: Tag?) {
        if (tag == null) {
            showFragment(TagsFragment.create(), orderingEnabled)
        } else {
            val tagRestaurantsFragment = TagRestaurantsFragmentV2.newInstance(tag.uuid, null, orderingEnabled, fromDeepLink)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.layout_container, tagRestaurantsFragment, tagRestaurantsFragment.tag)
                addToBackStack(null)
            }.commit()
        }
    }

    /**
     * The first fragment is itself on the back stack, so a count of 1 means only the first screen
     * is left. Popping it would leave an empty container, so the activity finishes instead.
     * Example: the list followed by a restaurants screen gives a count of 2, and back pops to the
     * list.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            if (fromDeepLink) {
                HomeActivity.startHome(this)
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light status bar flag draws dark icons, which stay readable on the white bar colour
        // set next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }
        orderingEnabled = intent.getBooleanExtra("extra ordering enabled", false)
        fromDeepLink = intent.getBooleanExtra("extra from deep link", false)
        tag = intent.getParcelableExtra("extra tag")

        // On recreation the fragment manager restores the existing fragments, so adding the
        // content again would stack a duplicate.
        if (savedInstanceState == null) {
            showContent(tag)
        }
    }
}
