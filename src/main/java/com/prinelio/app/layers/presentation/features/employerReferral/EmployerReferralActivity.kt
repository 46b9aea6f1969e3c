/*
 * Hosts the employer referral screen. A caller passes four optional strings to start, which packs
 * them into the launch Intent. onCreate reads them back and hands them to a new
 * EmployerReferralFragment shown in the container layout.
 */
package com.prinelio.app.layers.presentation.features.employerReferral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.ActivityContainerBinding
import util.ext.addFragment

class EmployerReferralActivity : EmployerReferralActivityBase<ActivityContainerBinding>() {
    companion object {
        fun start(
            context: Context,
            screenHeader: String?,
            title: String?,
            description: String?,
            imageUrl: String?
        ) {
            // The extra keys here must match the keys read in onCreate. With a mismatched key,
            // getStringExtra returns null for that value and raises no error.
            Intent(context, EmployerReferralActivity::class.java).run {
                putExtra("employerReferralScreenHeaderExtra", screenHeader)
                putExtra("employerReferralTitleExtra", title)
                putExtra("employerReferralDescriptionExtra", description)
                putExtra("employerReferralImageUrlExtra", imageUrl)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenHeader = intent.getStringExtra("employerReferralScreenHeaderExtra")
        val title = intent.getStringExtra("employerReferralTitleExtra")
        val description = intent.getStringExtra("employerReferralDescriptionExtra")
        val imageUrl = intent.getStringExtra("employerReferralImageUrlExtra")

        // This runs after super.onCreate, and the fragment goes into the container view of the
        // binding.
        addFragment(
            EmployerReferralFragment.newInstance(
                screenHeader = screenHeader,
                title = title,
                description = description,
                imageUrl = imageUrl
            ),
            frameId = binding.fragmentContainer.id
        )
    }

    /**
     * Gives the base class the inflater for the shared container layout used as this activity's
     * binding.
     */
    override fun getBindingInflater(): (LayoutInflater) -> ActivityContainerBinding = ActivityContainerBinding::inflate
}
