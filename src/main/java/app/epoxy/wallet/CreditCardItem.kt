/*
 * Epoxy model that shows one saved credit card as a selectable row. bindView picks a network logo
 * from card.type and shows card.representation. It styles the row as selected only when
 * selectedCardNumber equals card.uuid. Tapping the row passes the bound card to onCardSelected.
 * unbindView, reached through bindBinding, removes the row's click listener.
 */
package app.epoxy.wallet

import android.view.View
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.SelectedCreditCardBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.local.model.CreditCard
import util.ext.setTextColorRes

@EpoxyModelClass(layout = R.layout.selected_credit_card_epoxy_model)
abstract class CreditCardItem : ViewBindingEpoxyModel<SelectedCreditCardBinding>() {

    @EpoxyAttribute
    lateinit var onCardSelected: (CreditCard) -> Unit

    @EpoxyAttribute
    lateinit var card: CreditCard

    /**
     * Holds a card uuid rather than a number, since it is compared with card.uuid; null means no
     * card is selected.
     */
    @EpoxyAttribute
    var selectedCardNumber: String? = null

    private fun onCardClicked(view: View) {
        onCardSelected(card)
    }

    override fun SelectedCreditCardBinding.onBindBinding() = bindView(this)

    fun bindView(binding: SelectedCreditCardBinding) {
        // Matching is exact and case-sensitive, so any other type, such as "Amex" or "visa",
        // passes resource id 0.
        binding.cardLogo.setImageResource(
            when (card.type) {
                "VISA" -> R.drawable.visa_vd
                "MASTERCARD" -> R.drawable.master_card_vd
                else -> 0
            }
        )

        binding.tvCardNumber.text = card.representation

        // Both branches set the background, text color and icon, so a recycled row never keeps the
        // styling of a previous card.
        if (selectedCardNumber == card.uuid) {
            binding.clCreditCard.setBackgroundResource(R.drawable.bg_selected_boarder)
            binding.tvCardNumber.setTextColorRes(R.color.colorPrimary)
            binding.checkIcon.setImageResource(R.drawable.ic_check_primary)
        } else {
            binding.clCreditCard.setBackgroundResource(R.drawable.bg_unselected_boarder)
            binding.tvCardNumber.setTextColorRes(R.color.font_secondary)
            binding.checkIcon.setImageResource(R.drawable.arrow_right_vd)
        }

        binding.clCreditCard.setOnClickListener(::onCardClicked)
    }

    override fun SelectedCreditCardBinding.bindBinding() = unbindView(this)

    fun unbindView(binding: SelectedCreditCardBinding) {
        binding.clCreditCard.clearClickListener()
    }
}
