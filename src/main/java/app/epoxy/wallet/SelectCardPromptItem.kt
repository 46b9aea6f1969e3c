/*
 * Epoxy model for the prompt row that offers to add a credit card. Binding wires the add button to
 * onAddNewCardClicked and fills the title from RemoteConfig's localized string, which is given an
 * English and an Arabic key. Unbinding, through bindBinding, removes the button listener.
 */
package app.epoxy.wallet

import android.view.View
import app.holder.ViewBindingEpoxyModel
import app.config.RemoteConfig
import app.ui.binding.CreditCardEpoxyModelBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass(layout = R.layout.wallet_top_up_credit_card_epoxy_model)
abstract class SelectCardPromptItem : ViewBindingEpoxyModel<CreditCardEpoxyModelBinding>() {

    @EpoxyAttribute
    lateinit var onAddNewCardClicked: () -> Unit

    /**
     * The unused View parameter lets this method serve as a View.OnClickListener through the
     * ::onPromptClicked reference.
     */
    private fun onPromptClicked(view: View) {
        onAddNewCardClicked()
    }

    override fun CreditCardEpoxyModelBinding.onBindBinding() = bindView(this)

    fun bindView(binding: CreditCardEpoxyModelBinding) {
        binding.btnAddCreditCard.setOnClickListener(::onPromptClicked)
        binding.tvSelectCard.text = RemoteConfig.getLocalizedString(
            context = binding.tvSelectCard.context,
            englishKey = "Topup_Credit_title_en",
            arabicKey = "Topup_Credit_title_ar"
        )
    }

    override fun CreditCardEpoxyModelBinding.bindBinding() = unbindView(this)

    fun unbindView(binding: CreditCardEpoxyModelBinding) {
        binding.btnAddCreditCard.clearClickListener()
    }

}
