/*
 * Binds the previous-orders title layout and sets nothing on it, so the row shows exactly what
 * that layout defines.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import app.ui.binding.PreviousOrdersTitleModelBinding
import com.airbnb.epoxy.EpoxyModelClass
import app.holder.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class EmptyRestaurantModel : ViewBindingEpoxyModel<PreviousOrdersTitleModelBinding>() {
    override fun PreviousOrdersTitleModelBinding.onBindBinding() {
        // no-op
    }
}
