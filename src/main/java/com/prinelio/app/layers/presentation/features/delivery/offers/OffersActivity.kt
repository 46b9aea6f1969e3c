/*
 * Hosts the offers screen. start launches it, and onCreate styles the status bar on API 23 and up.
 * onCreate adds OffersFragment to layoutContainer only on a fresh launch, so after recreation the
 * fragment manager restores the existing fragment instead of adding a second one.
 */
package com.prinelio.app.layers.presentation.features.delivery.offers

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.prinelio.app.R
import app.ui.binding.ActivityOffersBinding

class OffersActivity : OffersActivityBase<ActivityOffersBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, OffersActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityOffersBinding
        get() = ActivityOffersBinding::inflate

    /**
     * Back closes the whole activity instead of popping the back stack entry that showFragment
     * adds.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }

        if (savedInstanceState == null) showFragment(OffersFragment.create())

        binding.btnBack.setOnClickListener { onBackPressed() }
    }

    /**
     * The fragment has not been added yet, so fragment.tag is normally null here and the fragment
     * gets no tag.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .add(R.id.layoutContainer, fragment, fragment.tag)
                .addToBackStack(null)
                .commit()
    }
}
