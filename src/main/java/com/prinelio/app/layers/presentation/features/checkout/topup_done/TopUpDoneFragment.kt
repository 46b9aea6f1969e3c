/*
 * Shows a payment-success screen whose icon, title and subtitle are chosen from two boolean
 * arguments, and sends the user home from its button. newInstance stores the flags in a Bundle,
 * the lazy properties read them back, and onViewCreated picks one of three text sets, each fetched
 * through getLocalizedString from an English and an Arabic key. Pressing the button logs an
 * analytics event, starts home and closes the task's activities.
 */
package com.prinelio.app.layers.presentation.features.checkout.topup_done

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragments.BaseFragmentWithViewBinding
import com.prinelio.app.R
import app.ui.binding.TopUpDoneBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import app.config.RemoteConfig.getLocalizedString

class TopUpDoneFragment : BaseFragmentWithViewBinding<TopUpDoneBinding>() {

    companion object TopUpDoneFragmentFactory {
        private const val WALLET_COVERAGE_STATUS_EXTRA = "walletCoverageStatusEnumExtra"
        private const val WALLET_ENABLED_EXTRA = "IsWalletEnabledExtra"

        /**
         * The first parameter is stored under the coverage key, so it is the value
         * walletCoverageStatus later reads.
         */
        fun newInstance(isPayedInCash: Boolean, isWalletEnabled: Boolean) = TopUpDoneFragment().apply {
            arguments = Bundle().apply {
                putBoolean(WALLET_COVERAGE_STATUS_EXTRA, isPayedInCash)
                putBoolean(WALLET_ENABLED_EXTRA, isWalletEnabled)
            }
        }
    }

    /**
     * requireArguments throws if the fragment was built without arguments, and a missing key reads
     * as false.
     */
    private val walletCoverageStatus by lazy { requireArguments().getBoolean(WALLET_COVERAGE_STATUS_EXTRA)}
    private val walletEnabled by lazy { requireArguments().getBoolean(WALLET_ENABLED_EXTRA)}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TopUpDoneBinding
        get() = TopUpDoneBinding::inflate

    /**
     * Wallet enabled and covered shows the cash-and-wallet partial text, wallet enabled and not
     * covered shows the top-up text, and wallet disabled shows the cash text whatever the coverage
     * flag; for example, coverage true with wallet disabled gives the cash result.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (walletEnabled) {
            if (walletCoverageStatus) {
                binding.ivPayStatus.setImageResource(R.drawable.ic_pay_in_cash_and_wallet)
                binding.tvPayStatusTitle.text = getLocalizedString(
                    requireContext(),
                    "Partial_Payment_Success_Title_EN",
                    "Partial_Payment_Success_Title_AR"
                )
                binding.tvPayStatusSubtitle.text = getLocalizedString(
                    requireContext(),
                    "Partial_Payment_Success_Desc_EN",
                    "Partial_Payment_Success_Desc_AR"
                )
            }else{
                binding.ivPayStatus.setImageResource(R.drawable.ic_payment_confirmation)
                binding.tvPayStatusTitle.text = getLocalizedString(
                    requireContext(),
                    "Topup_Payment_Success_Title_EN",
                    "Topup_Payment_Success_Title_AR"
                )
                binding.tvPayStatusSubtitle.text = getLocalizedString(
                    requireContext(),
                    "Topup_Payment_Success_Desc_EN",
                    "Topup_Payment_Success_Desc_AR"
                )
            }
        } else {
            binding.ivPayStatus.setImageResource(R.drawable.ic_pay_in_cash)
            binding.tvPayStatusTitle.text = getLocalizedString(
                requireContext(),
                "Cash_Payment_Success_Title_EN",
                "Cash_Payment_Success_Title_AR"
            )
            binding.tvPayStatusSubtitle.text = getLocalizedString(
                requireContext(),
                "Cash_Payment_Success_Desc_EN",
                "Cash_Payment_Success_Desc_AR"
            )
        }
        binding.btnPayStatus.setOnClickListener{ onContinueClicked(it) }
    }


    private fun onContinueClicked(view: View?) {

        prinelioApplication.getApplicationInstance().prineLioAnalytics.logEvent("Action: Click Topup - Success")

        HomeActivity.startHome(requireContext())
        // finishAffinity closes this activity and those below it with the same affinity, so
        // pressing back from home does not return to checkout.
        requireActivity().finishAffinity()
    }
}
