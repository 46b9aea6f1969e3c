/*
 * Binds a promo row through view binding. It shows the promo name and either the given description
 * or a discount text built from discountAmount. Its copy button runs the supplied onCopyClicked
 * callback. bindBinding removes the button's click listener, and onBindBinding fills the texts and
 * installs a listener that reads the current onCopyClicked.
 */
package com.prinelio.app.epoxy

import androidx.core.view.isVisible
import app.ui.binding.SpecialOfferPromoModelBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import app.holder.ViewBindingEpoxyModel
import app.util2.clearClickListener
import app.util2.formatDecimal2

@EpoxyModelClass
abstract class PromoCodeCopyModel : ViewBindingEpoxyModel<SpecialOfferPromoModelBinding>() {

    @EpoxyAttribute
    lateinit var promoName: String

    @EpoxyAttribute
    var promoDescription: String? = null

    @EpoxyAttribute
    var discountAmount: Double = 0.0

    @EpoxyAttribute
    lateinit var onCopyClicked: () -> Unit


    override fun SpecialOfferPromoModelBinding.bindBinding() {
        // Clears the copy button's listener so no callback from an earlier binding stays attached
        // to this view.
        btnCopyPromo.clearClickListener()
    }

    override fun SpecialOfferPromoModelBinding.onBindBinding() {
        tvPromoName.text = promoName
        tvPromoDesc.isVisible = !promoDescription.isNullOrBlank()
        // For a null or blank description, the text comes from special_promo_title with
        // discountAmount formatted by formatDecimal2. Otherwise the description itself is used.
        tvPromoDesc.text = if (promoDescription.isNullOrBlank()) {
            tvPromoDesc.context.resources.getString(R.string.special_promo_title, discountAmount.formatDecimal2())
        } else promoDescription
        btnCopyPromo.setOnClickListener { onCopyClicked() }
    }


}
