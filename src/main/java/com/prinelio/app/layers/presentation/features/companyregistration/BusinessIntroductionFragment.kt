/*
 * Shows the company registration intro screen and routes the user either to registration or back.
 * onCreate logs the screen view once with the source screen from the arguments. onViewCreated
 * stores a preference flag, starts parsing a JSON list of tips from RemoteConfig into a
 * TipAdapter, and fills the title, button and description. The register button swaps
 * RegisterToCompanyFragment into a child container. The tips subscription is kept in a
 * CompositeDisposable that lives until onDestroy.
 */
package com.prinelio.app.layers.presentation.features.companyregistration

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.analytics.AnalyticsParams
import app.config.RemoteConfig
import app.parsing.GetJsonFromRemoteConfigUseCase
import app.parsing.JsonErrorCallable
import app.prefs.AppPreferences
import app.schedulers.DefaultSchedulerProvider
import app.tips.TipAdapter
import app.tips.TipType
import app.util2.applyBoldSpan
import com.airbnb.mvrx.args
import com.prinelio.app.R
import app.ui.binding.BusinessIntroBinding
import com.prinelio.app.prinelioApplication
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import util.ext.replaceChildFragment
import app.config.source.MoshiProvider

class BusinessIntroductionFragment : ContactFragmentBase<BusinessIntroBinding>() {

    /**
     * Gets the tips subscription from loadRegistrationInfo and is disposed in onDestroy. Once
     * disposed, an RxJava CompositeDisposable disposes anything added to it later.
     */
    private var disposables = CompositeDisposable()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BusinessIntroBinding =
        BusinessIntroBinding::inflate

    /**
     * Read from the arguments bundle that newInstance fills. sourceScreen may be null, so callers
     * fall back to an empty string.
     */
    private val args: CompanyRegistrationArgs by args()

    private fun trackScreen(sourceScreen: String) {
        prinelioApplication.applicationInstance.prineLioAnalytics.trackScreen(
            screenName = "Screen: Business Register to company",
            AnalyticsParams()
                .put("SourceScreen", sourceScreen)
        )
    }

    private fun trackRegisterAction() {
        prinelioApplication.applicationInstance.prineLioAnalytics.trackAction("Action: Register to a company")
    }


    private fun trackSkipAction() {
        prinelioApplication.applicationInstance.prineLioAnalytics.trackAction("Action: Skip Registration Screen")
    }

    /**
     * The skip event is logged before back navigation, so it is recorded while the fragment is
     * still attached.
     */
    private fun skipRegistration() {
        trackSkipAction()
        requireActivity().onBackPressed()
    }

    private fun loadRegistrationInfo() {
        val jsonFromRemoteConfigUseCase = GetJsonFromRemoteConfigUseCase()
        val locality = requireContext()

        // The value is expected to be a JSON array of strings; for example, a two-string array
        // becomes a list of two tips.
        val tips = RemoteConfig.getLocalizedString(locality, "Registration_info_EN", "Registration_info_AR")
        val moshi = MoshiProvider.createMoshi()

        // Parsing runs at once on the calling thread. A malformed value throws here and becomes a
        // Single.error with JsonErrorCallable rather than crashing the fragment.
        val subs = try {
            val stringTypeAdapter = moshi.adapter(List::class.java)
            val tipsList = stringTypeAdapter.fromJson(tips)
            Single.just(tipsList)
        } catch (e: Exception) {
            Single.error(JsonErrorCallable)
        }
            .subscribeOn(DefaultSchedulerProvider().main()).doOnSuccess {
            // The adapter was built for a raw List, so this cast is unchecked: the elements are
            // whatever Moshi produced from the JSON.
            @Suppress("UNCHECKED_CAST")
            binding.tipsList.adapter =
                TipAdapter(it as List<String>, TipType.COMPANY_REGISTRATION)
        }.subscribe()

        // Registering the subscription lets onDestroy dispose it together with any others.
        disposables.add(subs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than onViewCreated, so recreating only the view does not log
        // the screen again.
        trackScreen(args.sourceScreen ?: "")
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is written every time the view is created, before the tips load.
        AppPreferences.putBoolean("prinelio_company_registration_screen", true, requireContext())
        loadRegistrationInfo()
        binding.registerButton.setOnClickListener {
            trackRegisterAction()
            // Passes the same sourceScreen on, so the next screen's analytics keep the original
            // entry point.
            replaceChildFragment(
                RegisterToCompanyFragment.newInstance(sourceScreen = args.sourceScreen), R.id.layoutContainer
            )
        }
        binding.skipButton.setOnClickListener { skipRegistration() }
        // applyBoldSpan receives the second string as path and bolds it inside the first.
        binding.titleText.text =
            SpannableString.valueOf(getString(R.string.label_introducing_prinelio_for_business)).applyBoldSpan(
                path = getString(
                    R.string.label_prinelio_for_business
                )
            )

        binding.registerButton.text = RemoteConfig.getLocalizedString(requireContext(), "First_page_registartion_button_EN", "First_page_registartion_button_AR")
        val titleText = RemoteConfig.getLocalizedString(requireContext(), "Registration_page_info_title_EN", "Registration_page_info_title_AR")

        // A blank remote value, such as "" or "  ", hides the description view instead of showing
        // empty space.
        binding.descriptionText.isVisible = titleText.isNotBlank()
        binding.descriptionText.text = titleText

    }

    companion object {
        fun newInstance(sourceScreen: String): BusinessIntroductionFragment = BusinessIntroductionFragment().apply {
            // Stored under the key the Mavericks args() delegate reads back into args.
            arguments = bundleOf("mavericks:arg" to CompanyRegistrationArgs(sourceScreen = sourceScreen))
        }
    }
}
