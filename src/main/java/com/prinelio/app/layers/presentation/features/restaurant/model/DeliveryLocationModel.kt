/*
 * Binds the delivers-to row. deliveryEnabled picks one of two icon and label pairs, the area line
 * joins userZone and userArea, and the Change button calls onChangeLocation.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import app.ui.binding.DeliversToModelBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import app.holder.ViewBindingEpoxyModel
import app.util2.clearClickListener

@EpoxyModelClass
abstract class DeliveryLocationModel : ViewBindingEpoxyModel<DeliversToModelBinding>() {
    /**
     * JvmName gives the getter the name isDeliveryEnabled. The default false shows the disabled
     * icon and the no-delivery label.
     */
    @EpoxyAttribute @get:JvmName("isDeliveryEnabled") var deliveryEnabled = false
    @EpoxyAttribute lateinit var userZone: String
    @EpoxyAttribute lateinit var userArea: String
    @EpoxyAttribute lateinit var onChangeLocation: () -> Unit

    override fun DeliversToModelBinding.onBindBinding() {
        if (deliveryEnabled) {
            ivDeliveryEnabled.setImageResource(R.drawable.ic_delivery_enabled)
            tvDeliversToYouIn.text =
                root.context.getString(R.string.label_deliver_to_you_in)
        } else {
            ivDeliveryEnabled.setImageResource(R.drawable.ic_delivery_disabled)
            tvDeliversToYouIn.text =
                root.context.getString(R.string.label_no_delivery_in)
        }

        // Only the comma string resource goes between the two parts, so zone "North" and area
        // "Block 5" read as North, then the comma text, then Block 5.
        tvArea.text =
            userZone + root.context.getString(R.string.comma) + userArea
        btnChange.setOnClickListener { onChangeLocation() }
    }

    override fun DeliversToModelBinding.bindBinding() {
        btnChange.clearClickListener()
    }
}
