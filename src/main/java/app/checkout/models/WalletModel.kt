/*
 * Renders the checkout wallet section from Epoxy attributes: the balance, the amount of it used,
 * and either a promo notice or a toggle switch. Toggling reports the requested state through
 * onWalletSelected rather than changing walletEnabled.
 */
package app.checkout.models

import android.view.View
import app.config.RemoteConfig.getBooleanConfig
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.ModelWalletCheckoutBinding
import app.util2.formatDecimal2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass
abstract class WalletModel : ViewBindingEpoxyModel<ModelWalletCheckoutBinding>() {

    @EpoxyAttribute
    var usedBalance: Double = 0.0

    @EpoxyAttribute
    @get:JvmName("isPromosDisabled")
    var promosDisabled: Boolean = false

    @EpoxyAttribute
    var walletBalance: Double = 0.0

    @EpoxyAttribute
    var orderTotal: Double = 0.0

    @EpoxyAttribute
    @get:JvmName("isWalletEnabled")
    var walletEnabled: Boolean = false

    @EpoxyAttribute
    @get:JvmName("isWalletLocked")
    var walletLocked: Boolean = false

    @EpoxyAttribute
    lateinit var onWalletSelected: (Boolean) -> Unit


    override fun ModelWalletCheckoutBinding.onBindBinding() {
        binding.individualWalletBalance.run {
            text = context.getString(R.string.wallet_balance, walletBalance.formatDecimal2())
        }
        binding.tvUsedBalance.run {
            text = context.getString(R.string.used_wallet_balance, usedBalance.formatDecimal2())
            // Shown only while the wallet is on, at least 1 of the balance is used, and the remote
            // flag "Used_amount" is true.
            visibility = if (walletEnabled && usedBalance >= 1 && getBooleanConfig("Used_amount"))
                View.VISIBLE else View.GONE
        }
        binding.tvWalletInfo.run {
            text = context.getString(R.string.label_restaurant_does_not_accept_promos_for_wallet)
            // This notice and the switch test promosDisabled in opposite ways, so with a balance
            // of 1 or more exactly one appears; with 0.5 both stay hidden.
            visibility = if (walletBalance >= 1 && !promosDisabled) View.VISIBLE else View.GONE
        }
        binding.swToggleWallet.apply {
            isChecked = walletEnabled
            // A locked wallet still shows its state on the switch, but a disabled view delivers no
            // clicks.
            isEnabled = !walletLocked
            visibility = if (walletBalance >= 1 && promosDisabled) View.VISIBLE else View.GONE
        }

        binding.swToggleWallet.setOnClickListener {
            // Sends the negation of the bound value, so repeated taps before a rebind all request
            // the same state.
            onWalletSelected(!walletEnabled)
        }
    }

    override fun ModelWalletCheckoutBinding.bindBinding() {
        binding.swToggleWallet.setOnClickListener(null)
    }
}
