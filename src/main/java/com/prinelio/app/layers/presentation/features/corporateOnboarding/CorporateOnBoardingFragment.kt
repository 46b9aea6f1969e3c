/*
 * Shows the corporate onboarding pages in a ViewPager2 with a page indicator and one button.
 * onViewCreated stores a flag, wires the adapter and pager, then asks CorporateOnboardingViewModel
 * to load the screen config. Mavericks calls invalidate on each state change, which feeds the
 * loaded screens to the adapter or switches to an error state. Every page selection rebinds the
 * button, so its label and action match the current page. Next, skip and start all report to the
 * view model.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.CorporateOnBoardingBinding
import app.prefs.AppPreferences
import app.prefs.LocaleHelper
import app.util2.ToastHelper
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateOnboardingViewModel

class CorporateOnBoardingFragment : CorporateOnBoardingFragmentBase<CorporateOnBoardingBinding>(), MavericksView {

    private lateinit var corporateOnBoardingPagerAdapter: CorporateOnboardingAdapter
    private val args: CorporateOnBoardingArgs by args()
    private val viewModel: CorporateOnboardingViewModel by fragmentViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CorporateOnBoardingBinding =
        CorporateOnBoardingBinding::inflate

    companion object Factory {

        fun create(campaignWalletAmount: Double?, hrVerified: Boolean, companyName: String?): CorporateOnBoardingFragment =
            CorporateOnBoardingFragment().apply {
                // Stored under the key the Mavericks args delegate reads, so args returns this
                // object.
                arguments = bundleOf(
                    "mavericks:arg" to CorporateOnBoardingArgs(campaignWalletAmount, hrVerified, companyName)
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // HR-verified and non-verified users each get their own preference key, so the two
        // variants are flagged independently.
        if (args.hrVerified)
            AppPreferences.putBoolean("prinelio_corporate_onoarding_screens", true, requireContext())
        else
            AppPreferences.putBoolean(
                "prinelio_corporate_onoarding_screens_non_hrVerified", true, requireContext()
            )

        // Must run before setupPager, which assigns this lateinit adapter to the pager.
        corporateOnBoardingPagerAdapter = CorporateOnboardingAdapter({ skipOnboarding(it) })
        setupPager()
        // Passed before loading so that invalidate can check isCampaignWalletAmountPositive when
        // it trims the screen list.
        viewModel.updateCampaignWalletAmount(args.campaignWalletAmount)
        viewModel.loadOnBoardingConfig(args.hrVerified, args.companyName)
    }

    private fun setupPager() {
        binding.viewPager.adapter = corporateOnBoardingPagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePage(position)
            }
        })
    }

    private fun updatePage(currentPage: Int) {

        // The indicator runs in the opposite direction for right-to-left locales
        val indicatorSelection = if (LocaleHelper.isArabic(requireContext()))
            corporateOnBoardingPagerAdapter.itemCount - currentPage - 1
        else currentPage

        binding.pageIndicator.setSelection(indicatorSelection)

        // Each listener captures currentPage. Because every page change calls updatePage again,
        // the captured index stays current.
        with(binding.btnNext) {
            if (isLastPage(currentPage)) {
                setText(R.string.action_start_new_experience)
                setOnClickListener { startExperience() }
            } else {
                setText(R.string.action_next)
                setOnClickListener { goToNext(currentPage) }
            }
        }
    }

    private fun finishHost() = requireActivity().finish()

    /**
     * With 3 screens only index 2 is last. With no adapter set, the result is false.
     */
    private fun isLastPage(currentScreenIndex: Int): Boolean =
        binding.viewPager.adapter?.run {
            itemCount == currentScreenIndex + 1
        } ?: false

    private fun goToNext(currentPage: Int) {
        val newPageIndex = currentPage + 1
        // Setting currentItem fires onPageSelected, which rebinds the button for the new page.
        binding.viewPager.currentItem = newPageIndex
        // Tracks the target page index, one past currentPage, together with the total page count.
        viewModel.trackNextClick(
            args.hrVerified,
            newPageIndex,
            corporateOnBoardingPagerAdapter.itemCount
        )
    }

    private fun skipOnboarding(currentPage: Int) {
        // Finishes the host before tracking. The value tracked is currentPage + 1, the same as in
        // goToNext.
        val newPageIndex = currentPage + 1
        finishHost()
        viewModel.trackSkipClick(
            args.hrVerified,
            newPageIndex,
            corporateOnBoardingPagerAdapter.itemCount
        )
    }

    private fun startExperience() {
        finishHost()
        viewModel.trackStartNewExperience(args.hrVerified)
    }

    override fun invalidate(): Unit = withState(viewModel) { state ->

        if (state.onBoardingScreens is Success) {
            state.onBoardingScreens.invoke().also { config ->
                var list = config.onBoardingScreens

                // Drops the first screen for HR-verified users whose campaign wallet amount is not
                // positive. On an empty list, drop(1) simply yields an empty list.
                if (!state.isCampaignWalletAmountPositive && args.hrVerified)
                    list = list.drop(1)

                corporateOnBoardingPagerAdapter.submitScreens(list)
                // The indicator count follows the adapter after submission; for example, 3 loaded
                // screens become 2 after the drop.
                binding.pageIndicator.count = corporateOnBoardingPagerAdapter.itemCount
            }
        } else if (state.onBoardingScreens is Fail) {
            // On failure the button turns into a back action that just closes the host activity.
            ToastHelper.showText(getString(R.string.msg_something_error), requireContext())

            with(binding.btnNext) {
                setText(R.string.action_back)
                setOnClickListener { finishHost() }
            }
        }
    }
}
