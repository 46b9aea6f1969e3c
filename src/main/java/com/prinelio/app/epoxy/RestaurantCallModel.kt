/*
 * Epoxy model with two call buttons. bind passes the restaurant and two callbacks into the holder.
 * One button runs the call-anyway callback, and the other passes the branch's prinelio phone
 * number to its callback. unbind clears both listeners, so a recycled view keeps none of this
 * model's callbacks.
 */
package com.prinelio.app.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import app.util2.clearClickListener
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.google.android.material.button.MaterialButton

/**
 * Reduced call row with only call-anyway and prinelio buttons; no promo or layout switching.
 */
@EpoxyModelClass
abstract class RestaurantCallModel : EpoxyModelWithHolder<RestaurantCallModel.RestaurantCallHolder>() {

    @EpoxyAttribute
    lateinit var restaurant: Restaurant
    @EpoxyAttribute
    lateinit var onCallAnyWay: () -> Unit
    @EpoxyAttribute
    lateinit var onPrinelioClick: (String) -> Unit

    override fun unbind(holder: RestaurantCallHolder) {
        holder.releaseViews()
    }

    override fun bind(holder: RestaurantCallHolder) {
        holder.bindCallOptions(
            restaurant,
            onCallAnyWay,
            onPrinelioClick
        )
    }

    class RestaurantCallHolder : ViewHolderModel() {
        private val btnCallAnyway: MaterialButton by findView(R.id.btn_call_anyway)
        private val btnCallPrinelio: MaterialButton by findView(R.id.btn_call_prinelio)

        fun bindCallOptions(
            restaurant: Restaurant,
            onCallAnyWay: () -> Unit,
            onPrinelioClick: (String) -> Unit
        ) {
            btnCallAnyway.setOnClickListener { onCallAnyWay() }
            btnCallPrinelio.setOnClickListener {
                // The number is looked up only when the button is tapped. If it is null at that
                // moment, !! throws.
                onPrinelioClick.invoke(restaurant.data.currentBranch.data.prinelioPhoneNumber!!)
            }

        }

        fun releaseViews() {
            btnCallAnyway.clearClickListener()
            btnCallPrinelio.clearClickListener()
        }
    }
}
