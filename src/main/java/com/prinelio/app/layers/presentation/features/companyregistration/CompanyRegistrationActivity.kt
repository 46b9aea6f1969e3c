/*
 * Runs the company-registration flow in one container, starting with BusinessIntroductionFragment
 * and routing back presses by the fragment on screen. start() sends the RegistrationSource value
 * as a string extra, and onCreate reads it, starts UxCam and adds the intro fragment on a fresh
 * create only. Back from RegisterToCompanyFragment returns to the intro, back from TermsFragment
 * goes home and clears the task, and anything else finishes the activity.
 */
package com.prinelio.app.layers.presentation.features.companyregistration

import app.analytics.UxCamInitializer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.prinelio.app.R
import app.ui.binding.CompanyRegistrationBinding
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import util.ext.addFragment
import util.ext.replaceFragment

class CompanyRegistrationActivity : BindingActivity<CompanyRegistrationBinding>() {

    /**
     * Stays null if the extra is absent; every use passes it through orEmpty, so the fragments
     * always get a non-null string.
     */
    private var sourceScreen: String? = null

    companion object CompanyRegistrationLauncher {
        const val COMPANY_REGISTRATION_SOURCE_SCREEN_EXTRA = "companyRegistrationSourceScreen"
        fun start(context: Context, sourceScreen: RegistrationSource) {
            val i = Intent(context, CompanyRegistrationActivity::class.java).apply {
                putExtra(COMPANY_REGISTRATION_SOURCE_SCREEN_EXTRA, sourceScreen.value)
            }
            context.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourceScreen = intent.getStringExtra(COMPANY_REGISTRATION_SOURCE_SCREEN_EXTRA)

        UxCamInitializer.start()
        if (savedInstanceState == null) addFragment(
            BusinessIntroductionFragment.newInstance(sourceScreen.orEmpty()),
            binding.container.id,
        )

    }

    private fun navigateHome() {
        HomeActivity.startHome(this)
        finishAffinity()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // super is never called, so back handling and any back-stack pop happen only as the
        // branches below decide; with no fragment in R.id.layoutContainer the else branch finishes
        // the activity.
        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.layoutContainer)) {
            is RegisterToCompanyFragment -> {
                replaceFragment(
                    BusinessIntroductionFragment.newInstance(sourceScreen.orEmpty()),
                    binding.container.id,
                    addToBackStack = true,
                )
            }

            is com.prinelio.app.layers.presentation.features.companyregistration.TermsFragment -> {
                navigateHome()
            }

            else -> {
                finish()
            }
        }

    }

    override fun getBindingInflater(): (LayoutInflater) -> CompanyRegistrationBinding {
        return CompanyRegistrationBinding::inflate
    }
}
