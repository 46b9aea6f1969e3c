/*
 * Renders the checkout wallet row: the balance, the amount already applied, the coverage info text
 * and a toggle switch. The caller sets the fields before binding. The switch reports the requested
 * state through onWalletSelected, and bindBinding detaches that listener.
 */
package app.checkout.model

import androidx.core.view.isVisible
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.checkout.CheckoutController.WalletCoverage
import app.config.RemoteConfig
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.ModelWalletCheckoutBinding
import app.util2.formatDecimal2

abstract class WalletItem :
    ViewBindingEpoxyModel<ModelWalletCheckoutBinding>() {

    lateinit var onWalletSelected: (Boolean) -> Unit

    var walletState: WalletCoverage = WalletCoverage.NoWalletAtAll
    var walletBalance: Double = 0.0
    var totalAmount: Double = 0.0
    var walletUsed: Boolean = false
    var usedWalletBalance: Double = 0.0
    var walletDisabled: Boolean = false
    var remainingAmount : Double = 0.0

    override fun ModelWalletCheckoutBinding.onBindBinding() {
        binding.individualWalletBalance.text =
            binding.individualWalletBalance.context.getString(
                R.string.wallet_balance,
                walletBalance.formatDecimal2()
            )

        binding.tvUsedBalance.text = binding.tvUsedBalance.context.getString(
            R.string.used_wallet_balance,
            usedWalletBalance.formatDecimal2()
        )
        // Shown only when the wallet is in use, at least 1.0 is applied and the Used_amount config
        // flag is on; for example, 0.50 used stays hidden.
        binding.tvUsedBalance.isVisible =
            walletUsed && usedWalletBalance >= 1.0 && RemoteConfig.getBooleanConfig("Used_amount")

        when (walletState) {
            WalletCoverage.FullCovered -> {
                binding.tvWalletInfo.isVisible = false
            }

            WalletCoverage.PartiallyCover -> {
                binding.tvWalletInfo.isVisible = true
            }

            WalletCoverage.NoWalletAtAll -> {
                binding.tvWalletInfo.isVisible = true
            }
        }

        // The config template receives the formatted remainingAmount, and a template without a
        // placeholder simply ignores it.
        val walletInfo = RemoteConfig.getLocalizedString(binding.tvWalletInfo.context,
            "Wallet_Info_EN", "Wallet_Info_AR")
        binding.tvWalletInfo.text = walletInfo.format(remainingAmount.formatDecimal2())

        binding.swToggleWallet.isChecked = walletUsed

        binding.swToggleWallet.isEnabled = walletDisabled.not()

        // Balances under 1, such as 0.99, hide the switch entirely.
        binding.swToggleWallet.isVisible = walletBalance >= 1

        binding.swToggleWallet.setOnClickListener {
            // Sends the inverse of the model's walletUsed rather than the switch's own state, so
            // the caller decides the new value.
            onWalletSelected(!walletUsed)
        }
    }

    override fun ModelWalletCheckoutBinding.bindBinding() {
        binding.swToggleWallet.setOnClickListener(null)
    }
}
