/*
 * Hosts EditProfileFragment in a single container and closes the activity when back is pressed
 * with at most one back-stack entry left.
 */
package com.prinelio.app.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.prinelio.app.R
import app.ui.binding.ActivityContainerBinding
import editprofile.EditProfileFragment

class EditProfileActivity : EditProfileActivityBase<ActivityContainerBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding = ActivityContainerBinding::inflate

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Takes no extras, because the fragment is built with newInstance() and no arguments.
            val intent = Intent(context, EditProfileActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // With one entry or none, back finishes the activity instead of popping, so the first
        // screen is never popped off on its own.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceFragment(
            EditProfileFragment.newInstance(),
            EditProfileFragment::class.java.simpleName,
            true,
            binding.fragmentContainer.id
        )
    }
}
