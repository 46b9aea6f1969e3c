/*
 * Binding-based Epoxy model for a promo banner that writes the nullable title and description into
 * its text views and forwards check-it-out taps, while bindBinding clears that button's click
 * listener.
 */
package app.epoxy.models

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.CorporateWalletBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash

abstract class PromoBanner : ViewBindingEpoxyModel<CorporateWalletBinding>() {

    @EpoxyAttribute(DoNotHash)
    lateinit var onCheckItOutButtonClick: () -> Unit

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var description: String? = null

    override fun CorporateWalletBinding.onBindBinding() {
        binding.checkItOutButton.setOnClickListener { onCheckItOutButtonClick() }
        // Qualified with this@PromoBanner so the model's strings are read, not a same-named member
        // of the binding receiver.
        binding.title.text = this@PromoBanner.title
        binding.description.text = this@PromoBanner.description
    }

    override fun CorporateWalletBinding.bindBinding() {
        binding.checkItOutButton.clearClickListener()
    }
}
