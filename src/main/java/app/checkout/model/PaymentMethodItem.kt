/*
 * Renders one checkout payment row into a view binding: a saved card, or the cash option when
 * paymentMethod is null. The caller fills the fields and callbacks before binding. onBindBinding
 * sets the label, logo and radio state, then adjusts enablement by wallet coverage, and wires
 * selection listeners only if the row stays enabled. bindBinding clears the row and change-button
 * click listeners.
 */
package app.checkout.model

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.checkout.CheckoutController.WalletCoverage
import app.config.RemoteConfig
import app.holder.ViewBindingEpoxyModel
import app.payment.CreditCardDomain
import app.ui.binding.ModelPaymentCheckoutBinding
import app.util2.clearClickListener

abstract class PaymentMethodItem :
    ViewBindingEpoxyModel<ModelPaymentCheckoutBinding>() {

    /**
     * These callbacks are read at tap time, so they must be assigned before the user can interact
     * or the lateinit access throws; a null argument means cash.
     */
    lateinit var onPaymentSelected: (CreditCardDomain?) -> Unit
    lateinit var onChangeClicked: () -> Unit

    var walletLocked: Boolean = false
    var selectedPaymentMethod: CreditCardDomain? = null
    var paymentMethod: CreditCardDomain? = null
    var walletDisabled: Boolean = false
    var hideWalletInfo: Boolean = false
    var showChangeButton: Boolean = false
    var walletState: WalletCoverage = WalletCoverage.NoWalletAtAll

    override fun ModelPaymentCheckoutBinding.onBindBinding() {
        when (paymentMethod) {
            // A null method is the cash row, and its logo also falls through to ic_cash below.
            null -> {
                binding.paymentModel.setText(R.string.label_payment_type_cash)
                binding.divider.isVisible = true
            }

            else -> {
                binding.paymentModel.text = paymentMethod?.representation
                binding.divider.isInvisible = true
            }
        }

        binding.paymentLogo.setImageResource(
            when (paymentMethod?.type) {
                "MASTERCARD" -> R.drawable.master_card_vd
                "VISA" -> R.drawable.visa_vd
                else -> R.drawable.ic_cash
            }
        )


        // The listener is cleared first so the isChecked changes made in code below cannot fire a
        // listener left from an earlier bind.
        binding.radioButton.setOnCheckedChangeListener(null)
        // This matches by uuid, so when both are null (cash row with cash selected) the row is
        // checked.
        binding.radioButton.isChecked = selectedPaymentMethod?.uuid == paymentMethod?.uuid

        when (walletState) {
            WalletCoverage.FullCovered -> {
                // When the wallet covers everything, a locked wallet disables every card row.
                // Otherwise only the selected row stays enabled, and only while walletDisabled is
                // false; this branch re-derives checked with == instead of uuid.
                if (walletLocked) {
                    binding.radioButton.isChecked = false
                    binding.radioButton.isEnabled = false
                } else {
                    val isSelected = selectedPaymentMethod == paymentMethod
                    binding.radioButton.isChecked = isSelected
                    binding.radioButton.isEnabled = isSelected && !walletDisabled
                }
            }

            WalletCoverage.PartiallyCover -> {
                binding.radioButton.isEnabled = !walletDisabled
            }

            WalletCoverage.NoWalletAtAll -> {
                binding.radioButton.isEnabled = walletDisabled.not()
            }
        }

        binding.btnChange.isVisible = showChangeButton

        // This must run after the coverage branch so the overlay follows the final enabled state.
        binding.ivDisableScrum.isVisible = !binding.radioButton.isEnabled
        binding.tvNoWalletInfo.isVisible = !hideWalletInfo
        binding.tvNoWalletInfo.text = RemoteConfig.getLocalizedString(
            binding.root.context,
            "No_Promos_wallet_info_EN",
            "No_Promos_wallet_info_AR"
        )

        // Disabled rows get no selection handlers, and the radio listener stays null from the
        // earlier clear.
        if (binding.radioButton.isEnabled.not()) {
            binding.root.setOnClickListener(null)
        } else {
            binding.btnChange.setOnClickListener {
                onChangeClicked()
            }
            binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    onPaymentSelected(paymentMethod)
                }
            }
            binding.root.setOnClickListener {
                onPaymentSelected(paymentMethod)
            }
        }
    }

    override fun ModelPaymentCheckoutBinding.bindBinding() {
        binding.btnChange.clearClickListener()
        binding.root.clearClickListener()
    }
}
