/*
 * Epoxy model that fills a flexbox with feature chips for a restaurant: delivery fee, delivery
 * time, live tracking, promo acceptance and credit-card acceptance, in that order. A chip is added
 * only when its data is present or its flags hold. addChip inflates a chip layout, bindChip sets
 * its icon and text, and the chip is then appended to the layout, so call order decides chip
 * order.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import android.view.LayoutInflater
import app.ui.binding.ChipModelBinding
import app.ui.binding.RestaurantInfoChipBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.restaurant.RestaurantData
import com.google.android.flexbox.FlexboxLayout
import app.holder.ViewBindingEpoxyModel
import app.util2.formatDecimal2

@EpoxyModelClass
abstract class RestaurantChipsItem : ViewBindingEpoxyModel<RestaurantInfoChipBinding>() {

    @EpoxyAttribute lateinit var restaurantData: RestaurantData

    override fun RestaurantInfoChipBinding.onBindBinding() {
        // Clear previous chips
        binding.chipLayout.removeAllViews()

        // The fee and time chips read from the current branch's delivery details, and a null fee
        // or duration skips that chip.
        val bd = restaurantData.currentBranch.data.deliveryDetails

        // Delivery Fees
        bd.deliveryFee?.let { fee ->
            val text = String.format(
                binding.chipLayout.context.getString(R.string.label_number_egp),
                fee.formatDecimal2()
            )
            // The fee is formatted to two decimals and placed into the label_number_egp template.
            addChip(binding.chipLayout, R.drawable.ic_delivery_fees_chip, text)
        }

        // Delivery Time
        bd.deliveryDuration?.let { duration ->
            val text = binding.chipLayout.context.getString(
                R.string.label_time_min,
                duration.toString()
            )
            addChip(binding.chipLayout, R.drawable.ic_delivery_time_chip, text)
        }

        // Live Tracking
        if (restaurantData.fleetEnabled) {
            val text = binding.chipLayout.context.getString(R.string.label_fleet_enabled)
            addChip(binding.chipLayout, R.drawable.ic_live_tracking_chip, text)
        }

        // Accept Promo
        if (restaurantData.onlineOrdering && restaurantData.promoEnabled) {
            // The promo and credit-card chips both require online ordering as well as their own
            // flag.
            val text = binding.chipLayout.context.getString(R.string.label_accept_promo)
            addChip(binding.chipLayout, R.drawable.ic_promo_chip, text)
        }

        // Accept Credit Card
        if (restaurantData.onlineOrdering && restaurantData.onlinePayment) {
            val text = binding.chipLayout.context.getString(R.string.label_accept_credit_card)
            addChip(binding.chipLayout, R.drawable.ic_credit_card_chip, text)
        }

    }

    private fun addChip(layout: FlexboxLayout, iconRes: Int, text: String) {
        // Inflated with attachToRoot false, so the chip root comes back unattached and the
        // explicit addView below is what places it in the layout.
        val chipBinding = ChipModelBinding.inflate(
            LayoutInflater.from(layout.context),
            layout,
            false
        )
        bindChip(chipBinding, iconRes, text)
        layout.addView(chipBinding.root)
    }

    fun bindChip(binding: ChipModelBinding, iconRes: Int, text: String) {
        binding.tvTitle.text = text
        binding.ivIcon.setImageResource(iconRes)
    }
}
