/*
 * Hosts the top-up fragment in a container layout and turns the launching intent's extras into
 * fragment arguments. The companion exposes the extra keys and request code for callers that start
 * this screen.
 */
package com.prinelio.app.layers.presentation.features.wallet

import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.ActivityContainerBinding
import util.ext.addFragment

class WalletTopUpActivity: WalletTopUpHiltActivity<ActivityContainerBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding
        get() = ActivityContainerBinding::inflate

    companion object {
        private const val REQUEST_CODE = 22
        const val walletAmountExtra = "walletAmountExtra"
        const val basketUuidExtra = "basketUuidExtra"
        fun getRequestCode(): Int {
            return REQUEST_CODE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addFragment(
            WalletTopUpFragment.newInstance(
                intent.getIntExtra(walletAmountExtra, 0).run {
                   if (this > 0) this else null
                },
                intent.getStringExtra(basketUuidExtra)
            ),
            frameId = binding.fragmentContainer.id
        )
    }
}
