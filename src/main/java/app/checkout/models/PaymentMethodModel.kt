/*
 * Renders one checkout payment row, either cash or a saved card, as an Epoxy model bound through a
 * view binding. The caller sets the row's flags and selected card as plain properties, and the two
 * click callbacks are Epoxy attributes. onBindBinding reads all of them to choose the label, logo,
 * radio state and info message, and whether the row takes clicks. Clicks go upward through
 * onPaymentSelected and onChangeClicked; the model never changes itself.
 */
package app.checkout.models

import android.view.View
import app.holder.ViewBindingEpoxyModel
import app.payment.CreditCardDomain
import app.ui.binding.ModelPaymentCheckoutBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.checkout.CheckoutController.WalletCoverage

@EpoxyModelClass
abstract class PaymentMethodModel : ViewBindingEpoxyModel<ModelPaymentCheckoutBinding>() {

    @get:JvmName("isCashAvailable")
    var cashAvailable: Boolean = false

    @get:JvmName("isCardAvailable")
    var cardAvailable: Boolean = false

    @get:JvmName("isNoCardOption")
    var noCardOption: Boolean = false

    @get:JvmName("isCashSelected")
    var cashSelected: Boolean = false

    /**
     * Its meaning flips by row kind: a cash row shows its radio checked when this is true, and a
     * card row when it is false.
     */
    @get:JvmName("isPaymentChecked")
    var paymentChecked: Boolean = false

    @get:JvmName("isShowProgress")
    var showProgress: Boolean = false

    /**
     * On a card row its representation becomes the label; when it is null the label is empty and
     * the cash icon is shown.
     */
    var selectedPayment: CreditCardDomain? = null

    var pendingPayment: CreditCardDomain? = null

    @get:JvmName("isProcessing")
    var processing = false

    @get:JvmName("isDisabled")
    var disabled = false

    var walletState: WalletCoverage = WalletCoverage.NoWalletAtAll

    /**
     * Receives the bound card and whether this is the cash row; it is lateinit, so it must be set
     * before an enabled row is clicked.
     */
    @EpoxyAttribute
    lateinit var onPaymentSelected: (CreditCardDomain?, Boolean) -> Unit

    @EpoxyAttribute
    lateinit var onChangeClicked: () -> Unit

    override fun ModelPaymentCheckoutBinding.onBindBinding() {
        if (cashSelected) {
            binding.paymentModel.setText(R.string.label_payment_type_cash)
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.paymentModel.text = selectedPayment?.representation
            binding.divider.visibility = View.INVISIBLE
        }
        // Any type other than these two exact uppercase strings, including a null card, falls back
        // to the cash icon.
        binding.paymentLogo.setImageResource(
            when (selectedPayment?.type) {
                "MASTERCARD" -> R.drawable.master_card_vd
                "VISA" -> R.drawable.visa_vd
                else -> R.drawable.ic_cash
            }
        )

        // Example: with paymentChecked true a cash row is checked and a card row is not, so the
        // two rows behave as one radio group.
        binding.radioButton.isChecked = if (cashSelected) paymentChecked else ! paymentChecked
        binding.btnChange.visibility = if (cashSelected || showProgress) View.GONE else View.VISIBLE
        binding.progressbar.visibility = if (showProgress) View.VISIBLE else View.GONE
        // A cash row without cardAvailable and a card row without noCardOption each show their
        // refusal message; the same two conditions also disable the row below.
        if (cashSelected && !cardAvailable) {
            binding.tvNoWalletInfo.text =
                binding.tvNoWalletInfo.context.getString(R.string.label_restaurant_does_not_accept_cash_payment)
            binding.tvNoWalletInfo.visibility = View.VISIBLE
        } else if (!cashSelected && !noCardOption) {
            binding.tvNoWalletInfo.text =
                binding.tvNoWalletInfo.context.getString(R.string.label_restaurant_does_not_accept_credit_cards_payment)
            binding.tvNoWalletInfo.visibility = View.VISIBLE
        } else {
            binding.tvNoWalletInfo.visibility = View.GONE
        }
        // A disabled row dims to half opacity and loses its root click handler; only the enabled
        // branch wires listeners.
        if (disabled || (cashSelected && !cardAvailable) || (!cashSelected && !noCardOption)) {
            binding.radioButton.isEnabled = false
            binding.root.setOnClickListener(null)
            binding.radioButton.alpha = 0.5f
            binding.paymentLogo.alpha = 0.5f
            binding.paymentModel.alpha = 0.5f
            binding.btnChange.alpha = 0.5f
            binding.btnChange.background = null

        } else {
            binding.radioButton.isEnabled = true
            binding.radioButton.alpha = 1.0f
            binding.paymentLogo.alpha = 1.0f
            binding.paymentModel.alpha = 1.0f
            binding.btnChange.alpha = 1.0f

            binding.btnChange.setOnClickListener { onChangeClicked() }
            binding.radioButton.setOnClickListener {
                onPaymentSelected(selectedPayment,cashSelected)
            }
            // Tapping the row body reports nothing if the radio is already checked; otherwise it
            // fires the callback and checks the radio locally until the next bind.
            binding.root.setOnClickListener {
                if (binding.radioButton.isChecked)
                    return@setOnClickListener
                onPaymentSelected(selectedPayment,cashSelected)
                binding.radioButton.isChecked = true
            }
        }
    }

    /**
     * Clears the change button and row root handlers with clearClickListener; the radio button's
     * handler is not touched here.
     */
    override fun ModelPaymentCheckoutBinding.bindBinding() {
        binding.btnChange.clearClickListener()
        binding.root.clearClickListener()
    }

}
