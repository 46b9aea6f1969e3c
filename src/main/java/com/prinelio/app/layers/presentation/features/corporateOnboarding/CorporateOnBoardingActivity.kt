/*
 * Hosts the corporate onboarding flow in an activity with a single fragment container. Callers use
 * start, which puts the wallet amount, the HR-verified flag and the company name into intent
 * extras. onCreate reads them back and passes them to CorporateOnBoardingFragment, which handles
 * every screen.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.ActivityContainerBinding
import util.ext.addFragment

class CorporateOnBoardingActivity : CorporateOnBoardingActivityBase<ActivityContainerBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityContainerBinding = ActivityContainerBinding::inflate

    companion object Starter {

        private const val EXTRA_CAMPAIGN_WALLET_AMOUNT = "campaignWalletAmount"
        private const val EXTRA_HR_VERIFIED = "hrVerified"
        private const val EXTRA_COMPANY_NAME = "companyName"

        /**
         * A null amount is read back in onCreate as 0.0 through getDoubleExtra's default. A null
         * company name stays null.
         */
        fun start(context: Context, campaignWalletAmount: Double?, hrVerified: Boolean, companyName: String?) {
            context.startActivity(
                Intent(
                    context,
                    CorporateOnBoardingActivity::class.java
                ).apply {
                    putExtra(EXTRA_CAMPAIGN_WALLET_AMOUNT, campaignWalletAmount)
                    putExtra(EXTRA_HR_VERIFIED, hrVerified)
                    putExtra(EXTRA_COMPANY_NAME, companyName)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val campaignWalletAmount = intent.getDoubleExtra(EXTRA_CAMPAIGN_WALLET_AMOUNT, 0.0)
        val hrVerified = intent.getBooleanExtra(EXTRA_HR_VERIFIED, false)
        val companyName = intent.getStringExtra(EXTRA_COMPANY_NAME)

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing fragment, so adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            addFragment(
                fragment = CorporateOnBoardingFragment.create(campaignWalletAmount, hrVerified, companyName),
                frameId = binding.fragmentContainer.id
            )
        }
    }
}
