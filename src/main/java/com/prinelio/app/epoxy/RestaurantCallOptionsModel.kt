/*
 * Epoxy model for a restaurant call panel with a promo. bind hands the restaurant and four
 * callbacks to the holder. The holder fills the title and promo texts, runs the expiry
 * calculation, sets click listeners, and shows one of three button layouts based on the branch's
 * two phone-visibility flags. The second call-anyway and prinelio buttons forward to the first
 * ones through performClick. unbind clears every listener the holder set.
 */
package com.prinelio.app.epoxy

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import app.util2.DateHelper
import app.util2.clearClickListener
import com.prinelio.datasource.remote.model.others.RestaurantPromo
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal

@EpoxyModelClass
abstract class RestaurantCallOptionsModel : EpoxyModelWithHolder<RestaurantCallOptionsModel.RestaurantCallOptionsHolder>() {

    @EpoxyAttribute
    lateinit var restaurant: Restaurant
    @EpoxyAttribute
    lateinit var onGetOffer: () -> Unit
    @EpoxyAttribute
    lateinit var onCallAnyWay: () -> Unit
    @EpoxyAttribute
    lateinit var onPromoClick: (String) -> Unit
    @EpoxyAttribute
    lateinit var onPrinelioClick: (String) -> Unit

    override fun unbind(holder: RestaurantCallOptionsHolder) {
        holder.releaseViews()
    }

    override fun bind(holder: RestaurantCallOptionsHolder) {
        holder.bindCallOptions(
            restaurant,
            onGetOffer,
            onCallAnyWay,
            onPromoClick,
            onPrinelioClick
        )
    }

    class RestaurantCallOptionsHolder : ViewHolderModel() {
        private val tvTitle: TextView by findView(R.id.tvTitle)
        private val tvPromoTitle: TextView by findView(R.id.tvPromoTitle)
        private val btnPromo: TextView by findView(R.id.btn_promo)
        private val btnGetOffer: MaterialButton by findView(R.id.btn_get_offer)
        private val btnCallAnyway: MaterialButton by findView(R.id.btn_call_anyway)
        private val btnCallAnyway2: MaterialButton by findView(R.id.btn_call_anyway2)
        private val btnCallPrinelio: MaterialButton by findView(R.id.btn_call_prinelio)
        private val btnCallPrinelio2: MaterialButton by findView(R.id.btn_call_prinelio2)

        private val llCallRestaurantOnly: LinearLayout by findView(R.id.ll_call_restaurant_only)
        private val llCallPrinelioOnly: LinearLayout by findView(R.id.ll_call_prinelio_only)
        private val llCallPrinelioAndRestaurant: LinearLayout by findView(R.id.ll_call_prinelio_and_restaurant)


        // Builds the expiry labels for the promo; the resulting strings are not displayed.
        private fun bindPromoExpiry(context: Context, promo: com.prinelio.datasource.remote.model.others.RestaurantPromo?) {
            // Only a promo with a minimum order value reaches the expiry calculation. A null promo
            // or a null minimumOrderValue returns without doing anything.
            if (promo?.minimumOrderValue != null) {
                promo.minimumOrderValue?.let { minOrder ->

                    val minOrderValue = BigDecimal(minOrder).intValueExact()
                    val endDate = DateHelper.parseDate(
                        promo.interval.endDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                    // The current time is formatted and then parsed back with the same pattern as
                    // the end date. Both instants therefore go through the same parsing before
                    // they are subtracted.
                    val curDate =
                        DateHelper.parseDate(
                            DateHelper.formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        )
                    // This is positive while the promo is still running and negative once the end
                    // date has passed.
                    val diffInMillis = endDate.time - curDate.time
                    val expiryInDays = DateHelper.millisToDays(diffInMillis)
                    // The day count chooses the branch. 0 days tries the hour count, 1 day uses
                    // the tomorrow string, and any other count uses the days plural.
                    if (expiryInDays == 0L) {
                        val expiryInHours = DateHelper.millisToHours(diffInMillis)
                        // Hours are used only when at least one full hour is left, as
                        // millisToHours reports it.
                        if (expiryInHours >= 1) {
                            context.resources.getQuantityString(
                                R.plurals.label_offer_expiry_hours,
                                expiryInHours.toInt(),
                                expiryInHours.toInt()
                            )
                        } else {
                            DateHelper.millisToMinutes(diffInMillis)
                            DateHelper.millisToSeconds(diffInMillis).toString().let { time ->
                                if (time.length < 2) return@let
                                time.substring(0, 2)
                            }
                        }
                    } else if (expiryInDays == 1L) {
                        context.resources.getString(R.string.tomorrow)
                    } else {
                        // The plural form is chosen from the Int value, while the format argument
                        // is the Long count itself. For example, a count of 3 picks the form for 3
                        // and writes 3.
                        context.resources.getQuantityString(
                            R.plurals.label_offer_expiry_days,
                            expiryInDays.toInt(),
                            expiryInDays
                        )
                    }
                }

            }
        }

        fun bindCallOptions(
            restaurant: Restaurant,
            onGetOffer: () -> Unit,
            onCallAnyWay: () -> Unit,
            onPromoClick: (String) -> Unit,
            onPrinelioClick: (String) -> Unit
        ) {
            // The title is always this fixed string, whatever the promo data is.
            tvTitle.text =
                tvTitle.context.getString(R.string.label_call_restaurant_with_promo_title)
            // If the offer, promo or code is null, the text is null, and a TextView shows null as
            // empty.
            btnPromo.text = restaurant.data.currentBranch.data.offer?.promo?.promoCode
            tvPromoTitle.text = restaurant.data.currentBranch.data.offer?.promo?.text
            // The promo passed here may be null, and bindPromoExpiry then returns at once.
            bindPromoExpiry(view.context, restaurant.data.currentBranch.data.offer?.promo)

            btnGetOffer.setOnClickListener { onGetOffer() }
            btnCallAnyway.setOnClickListener { onCallAnyWay() }
            // The tap is forwarded to btnCallAnyway, so both buttons end in the same onCallAnyWay
            // call.
            btnCallAnyway2.setOnClickListener { btnCallAnyway.performClick() }
            btnPromo.setOnClickListener {
                // The displayed promo code is passed on; with no code the tap does nothing.
                restaurant.data.currentBranch.data.offer?.promo?.promoCode?.let { onPromoClick.invoke(it) }
            }
            btnCallPrinelio.setOnClickListener {
                // The prinelio number is read when tapped and must be non-null then, or !! throws.
                onPrinelioClick.invoke(restaurant.data.currentBranch.data.prinelioPhoneNumber!!)
            }
            btnCallPrinelio2.setOnClickListener {
                // Forwarding means both prinelio buttons share the single null check and callback
                // on btnCallPrinelio.
                btnCallPrinelio.performClick()
            }


            // The two flags pick at most one layout. Both true shows the combined row. Only the
            // prinelio flag shows the prinelio-only row. Only the branch flag shows the
            // restaurant-only row. Both false hides all three.
            llCallPrinelioAndRestaurant.visibility= if(restaurant.data.currentBranch.data.showBranchPhoneNumbers && restaurant.data.currentBranch.data.showPrinelioPhoneNumber){android.view.View.VISIBLE}else android.view.View.GONE
            llCallPrinelioOnly.visibility= if(!restaurant.data.currentBranch.data.showBranchPhoneNumbers && restaurant.data.currentBranch.data.showPrinelioPhoneNumber){android.view.View.VISIBLE}else android.view.View.GONE
            llCallRestaurantOnly.visibility= if(restaurant.data.currentBranch.data.showBranchPhoneNumbers && !restaurant.data.currentBranch.data.showPrinelioPhoneNumber){android.view.View.VISIBLE}else android.view.View.GONE
        }

        /**
         * Clears all six listeners set in bindCallOptions, so a recycled view holds no callbacks
         * tied to this model's restaurant.
         */
        fun releaseViews() {
            btnGetOffer.clearClickListener()
            btnCallAnyway.clearClickListener()
            btnCallAnyway2.clearClickListener()
            btnPromo.clearClickListener()
            btnCallPrinelio.clearClickListener()
            btnCallPrinelio2.clearClickListener()
        }
    }
}
