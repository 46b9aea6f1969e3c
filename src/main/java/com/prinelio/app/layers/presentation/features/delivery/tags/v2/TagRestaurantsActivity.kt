/*
 * Opens a screen listing the restaurants for one tag. The start function packs the tag UUID,
 * position, ordering flag and deep-link flag into intent extras, and onCreate reads them back
 * under the same key strings to build and host a TagRestaurantsFragmentV2, so those keys must
 * match.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prinelio.app.R
import app.ui.binding.TagsActivityBinding

class TagRestaurantsActivity : TagRestaurantsActivityBase<TagsActivityBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> TagsActivityBinding =
        TagsActivityBinding::inflate

    private var onlineOrdering = false

    lateinit var tagUUID: String
    private var tagPosition: Int? = null
    private var isDeepLink: Boolean = false

    companion object Launcher {
        fun start(
            activity: Activity,
            tagUUID: String,
            tagPosition: Int?,
            orderingEnabled: Boolean,
            isDeepLink: Boolean = false
        ) {
            val intent = Intent(activity, TagRestaurantsActivity::class.java)
            // A null tagPosition is stored as a null entry, and getIntExtra later reads it as the
            // default 0.
            val extras = bundleOf(
                "extra tag uuid" to tagUUID,
                "extra tag position" to tagPosition,
                "extra ordering enabled" to orderingEnabled,
                "extra isDeepLink" to isDeepLink
            )
            intent.putExtras(extras)
            activity.startActivity(intent)
        }
    }

    /**
     * The fragment is the only back-stack entry, so default back handling would pop it and leave
     * an empty container; finishing closes the screen in one press.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the screen was launched without extras, and the next line throws if the UUID
        // is missing, so every launch needs the same keys that start sets.
        val extras = intent.extras!!
        tagUUID = extras.getString("extra tag uuid")
            ?: throw IllegalArgumentException("tag uuid should be passed")
        // Defaults to true when the extra is absent, while isDeepLink defaults to false.
        onlineOrdering = extras.getBoolean("extra ordering enabled", true)
        tagPosition = intent.getIntExtra("extra tag position", 0)
        isDeepLink = intent.getBooleanExtra("extra isDeepLink", false)
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again here would stack a duplicate.
        if (savedInstanceState == null) showTagFragment(tagUUID, tagPosition, onlineOrdering, isDeepLink)
    }

    private fun showTagFragment(
        tagUUID: String,
        tagPosition: Int?,
        onlineOrderingExtra: Boolean,
        isDeepLink: Boolean
    ) {
        val fragment: Fragment = TagRestaurantsFragmentV2.newInstance(tagUUID, tagPosition, onlineOrderingExtra, isDeepLink)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.layout_container, fragment, fragment.tag)
            .addToBackStack(null)
            .commit()
    }
}
