/*
 * Renders a row of call and online-ordering buttons for one restaurant. Epoxy sets the three
 * callbacks and the restaurant on the model, and bind hands them to the holder. The holder wires
 * five buttons and shows at most one of three button groups, chosen from two flags on the
 * restaurant's current branch. unbind clears the listeners so a recycled holder keeps no callbacks
 * from an earlier row.
 */
package com.prinelio.app.epoxy

import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.google.android.material.button.MaterialButton
import app.util2.clearClickListener

@EpoxyModelClass(layout = R.layout.row_call_restaurant_online_ordering)
abstract class CallOptionsModel :
    EpoxyModelWithHolder<CallOptionsModel.CallOptionsHolder>() {
    /**
     * Not hashed, like every attribute of this model, so Epoxy's diffing ignores changes to it and
     * a new lambda alone does not cause a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onCallAnyWay: () -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onOrderOnline: () -> Unit

    /**
     * Receives the branch's phone number, which is read when the button is clicked rather than
     * when the row is bound.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onPrinelioClick: (String) -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var restaurant: Restaurant

    override fun bind(holder: CallOptionsHolder) {
        holder.bind(
            restaurant,
            onCallAnyWay,
            onOrderOnline,
            onPrinelioClick
        )
    }

    override fun unbind(holder: CallOptionsHolder) {
        holder.clearClickListeners()
    }

    class CallOptionsHolder : ListViewHolder() {

        private val btnOnlineOrdering: MaterialButton by findView(R.id.btn_online_ordering)

        private val btnCallAnyway: MaterialButton by findView(R.id.btn_call_anyway)
        private val btnCallAnyway2: MaterialButton by findView(R.id.btn_call_anyway2)

        private val btnCallPrinelio: MaterialButton by findView(R.id.btn_call_prinelio)
        private val btnCallPrinelio2: MaterialButton by findView(R.id.btn_call_prinelio2)

        private val llCallRestaurantOnly: LinearLayout by findView(R.id.ll_call_restaurant_only)
        private val llCallPrinelioOnly: LinearLayout by findView(R.id.ll_call_prinelio_only)
        private val llCallPrinelioAndRestaurant: LinearLayout by findView(R.id.ll_call_prinelio_and_restaurant)

        fun bind(
            restaurant: Restaurant,
            onCallAnyWay: () -> Unit,
            onOrderOnline: () -> Unit,
            onPrinelioClick: (String) -> Unit
        ) {
            btnCallAnyway.setOnClickListener { onCallAnyWay() }
            // The second call button forwards to the first through performClick, so both layouts
            // share the one handler set above.
            btnCallAnyway2.setOnClickListener { btnCallAnyway.performClick() }
            btnCallPrinelio.setOnClickListener {
                val prinelioPhoneNumber = restaurant.data.currentBranch.data.prinelioPhoneNumber
                onPrinelioClick(prinelioPhoneNumber!!)
            }
            btnCallPrinelio2.setOnClickListener { btnCallPrinelio.performClick() }
            btnOnlineOrdering.setOnClickListener { onOrderOnline() }

            // The three groups cover three flag combinations, and when both flags are false all
            // three are GONE so no call button shows; e.g. branch flag true and phone flag false
            // shows only the restaurant-only group.
            val showBranchPhoneNumbers =
                restaurant.data.currentBranch.data.showBranchPhoneNumbers
            val showPrinelioPhoneNumber =
                restaurant.data.currentBranch.data.showPrinelioPhoneNumber

            llCallPrinelioAndRestaurant.visibility =
                if (showBranchPhoneNumbers && showPrinelioPhoneNumber) View.VISIBLE else View.GONE
            llCallPrinelioOnly.visibility =
                if (!showBranchPhoneNumbers && showPrinelioPhoneNumber) View.VISIBLE else View.GONE
            llCallRestaurantOnly.visibility =
                if (showBranchPhoneNumbers && !showPrinelioPhoneNumber) View.VISIBLE else View.GONE
        }

        /**
         * Covers the same five buttons that bind wires.
         */
        fun clearClickListeners() {
            btnCallAnyway.clearClickListener()
            btnCallAnyway2.clearClickListener()
            btnCallPrinelio.clearClickListener()
            btnCallPrinelio2.clearClickListener()
            btnOnlineOrdering.clearClickListener()
        }
    }
}
