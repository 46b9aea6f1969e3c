/*
 * Hosts the referral screen, which is opened through start with the name of the screen it came
 * from. The name travels as an intent extra and is handed to ReferralFragment.
 */
package com.prinelio.app.layers.presentation.features.referral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.ActivityReferralBinding
import util.ext.addFragment

class ReferralActivity : ReferralHiltActivity<ActivityReferralBinding>() {

    companion object {

        private const val EXTRA_SOURCE_SCREEN = "SOURCE_SCREEN_EXTRA"

        @JvmStatic
        fun start(
            context: Context,
            sourceScreen: String
        ) {
            val intent = Intent(context, ReferralActivity::class.java)
            intent.putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy so the intent is read only when onCreate first needs it. A missing extra becomes an
     * empty string instead of null.
     */
    private val sourceScreen by lazy { intent.getStringExtra(EXTRA_SOURCE_SCREEN).orEmpty() }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityReferralBinding {
        return ActivityReferralBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the source screen into the fragment's arguments, where it is attached to the
        // open-screen analytics event.
        addFragment(ReferralFragment.newInstance(sourceScreen), binding.container.id)
    }

}
