/*
 * Hosts TopUpDoneFragment in a plain container and forwards two boolean flags to it. start() packs
 * the flags into intent extras, the lazy properties read them back when onCreate first uses them,
 * and onCreate hands them on as the fragment's arguments.
 */
package com.prinelio.app.layers.presentation.features.checkout.topup_done

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.ActivityContainerBinding
import util.ext.addFragment

class TopUpDoneActivity : TopUpDoneActivityBase<ActivityContainerBinding>() {

    /**
     * A missing extra reads as false, so an intent built without start() leaves both flags false
     * and the fragment shows the cash result.
     */
    private val walletCoverageStatus by lazy { intent.getBooleanExtra(WALLET_COVERAGE_STATUS_EXTRA, false) }
    private val walletEnabled by lazy { intent.getBooleanExtra(WALLET_ENABLED_EXTRA, false) }

    companion object TopUpDoneActivityLauncher {
        private const val WALLET_COVERAGE_STATUS_EXTRA = "walletCoverageStatusEnumExtra"
        private const val WALLET_ENABLED_EXTRA = "IsWalletEnabledExtra"

        fun start(context: Context, walletCoverageStatus: Boolean, walletEnabled: Boolean) {
            val intent = Intent(context, TopUpDoneActivity::class.java).apply {
                putExtra(WALLET_COVERAGE_STATUS_EXTRA, walletCoverageStatus)
                putExtra(WALLET_ENABLED_EXTRA, walletEnabled)

            }
            context.startActivity(intent)
        }
    }


    override fun getBindingInflater(): (LayoutInflater) -> ActivityContainerBinding {
        return ActivityContainerBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // a fresh create avoids a second copy in the container.
        if (savedInstanceState == null) {
            addFragment(TopUpDoneFragment.newInstance(walletCoverageStatus, walletEnabled), binding.fragmentContainer.id)
        }

    }
}
