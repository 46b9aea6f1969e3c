/*
 * Epoxy model for the add-new-card button. bindView attaches a click listener through the imported
 * debounce extension, and that listener runs onAddNewCardClicked. The bindBinding override routes
 * to unbindView, which clears that listener. onAddNewCardClicked is lateinit, so it has to be
 * assigned before the model is bound.
 */
package app.epoxy.wallet

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.ViewNoCreditCardsTopUpBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import extensions.setOnDebouncedClickListener as debounceClick

@EpoxyModelClass(layout = R.layout.view_no_credit_cards_top_up)
abstract class AddNewCreditCardButtonItem :
    ViewBindingEpoxyModel<ViewNoCreditCardsTopUpBinding>() {

    @EpoxyAttribute
    lateinit var onAddNewCardClicked: () -> Unit

    override fun ViewNoCreditCardsTopUpBinding.onBindBinding() = bindView(this)

    fun bindView(binding: ViewNoCreditCardsTopUpBinding) {
        binding.btnAddNewCreditCard.debounceClick {
            onAddNewCardClicked()
        }
    }

    override fun ViewNoCreditCardsTopUpBinding.bindBinding() = unbindView(this)

    fun unbindView(binding: ViewNoCreditCardsTopUpBinding) {
        binding.btnAddNewCreditCard.clearClickListener()
    }
}
