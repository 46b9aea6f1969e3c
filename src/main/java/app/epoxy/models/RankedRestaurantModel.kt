/*
 * Binds one ranked restaurant card through view binding: an offer badge, name, cuisines, rating,
 * delivery time, logo and dish images, and an open/closed/busy status row. onBindBinding starts
 * with bindOfferBadges, which passes hybrid offers to bindOffer. It then fills the remaining views
 * and routes root clicks to onSectionClicked. bindBinding removes that root listener. data and
 * onSectionClicked are lateinit and must be set before binding. sectionType alone decides whether
 * any badge can appear.
 */
package app.epoxy.models

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.config.RemoteConfig
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.prefs.isArabic
import app.ui.binding.RankedRestaurantBinding
import app.util2.clearClickListener
import app.util2.formatDecimal1
import app.util2.loadImageWithTransforms
import app.prefs.DateUtils2
import com.prinelio.app.R
import com.prinelio.app.layers.entities.delivery.DynamicSectionViewTypes
import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse
import com.prinelio.datasource.remote.model.offers.HybridOffer

abstract class RankedRestaurantModel : ViewBindingEpoxyModel<RankedRestaurantBinding>() {

    lateinit var data: RankedRestaurantsResponse.Restaurant.RestaurantData

    /**
     * Compared against the OFFERS and FLASH view-type values; null or any other value hides every
     * badge view.
     */
    var sectionType: String? = null
    lateinit var onSectionClicked: () -> Unit

    @SuppressLint("SetTextI18n")
    private fun RankedRestaurantBinding.bindOfferBadges() {
        val promo = data.offer?.promo
        val hybridOffer = data.hybridOffer
        val isOfferSection = sectionType == DynamicSectionViewTypes.OFFERS.value
                || sectionType == DynamicSectionViewTypes.FLASH.value
        // Badges are only bound in OFFERS or FLASH sections. Elsewhere the badge views are hidden.
        if (isOfferSection.not()) {
            tvBusinessLabel.isVisible = false
            tvPromo.isVisible = false
            clHybrid.isVisible = false
            return
        }
        when {
            // A hybrid offer takes precedence over a promo. When both exist, only the hybrid block
            // is filled and tvPromo stays hidden below.
            hybridOffer != null -> bindOffer(hybridOffer)
            promo != null -> tvPromo.setPromo(promo)
        }
        // The business label follows either offer, not only the one rendered. For example, a
        // non-COMPANY hybrid offer plus a COMPANY promo still shows the label.
        val isCompanyOffer = hybridOffer?.offerType == "COMPANY"
                || promo?.offerType == "COMPANY"
        tvBusinessLabel.isVisible = isCompanyOffer
        tvPromo.isVisible = promo != null && hybridOffer == null
        clHybrid.isVisible = hybridOffer != null
    }

    @SuppressLint("SetTextI18n")
    private fun RankedRestaurantBinding.bindOffer(offer: HybridOffer) {
        val currency = tvPrice.context.getString(R.string.label_egp)
        // Formats with two decimals followed by the label_egp string, using the default locale. A
        // newPrice of 45 becomes "45.00" plus that label.
        tvPrice.text = "%.2f %s"
            .format(
                offer.newPrice.toFloat(),
                currency
            )
        tvOldPrice.text =
            "%.2f %s"
                .format(
                    offer.oldPrice.toFloat(),
                    currency
                )
        // The strike-through flag is OR-ed in and never cleared in this model.
        tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvItemName.text = offer.dishName

        // Both branches set the background and all three text colours, so a recycled view that
        // switches offer type is fully restyled.
        if (offer.offerType == "COMPANY") {
            clHybrid.background = ContextCompat.getDrawable(clHybrid.context, R.drawable.shape_curved_border_business_offer)
            tvItemName.setTextColor(ContextCompat.getColor(tvPrice.context, R.color.NavyBlue))
            tvPrice.setTextColor(ContextCompat.getColor(tvPrice.context, R.color.NavyBlue))
            tvOldPrice.setTextColor(ContextCompat.getColor(tvPrice.context, R.color.NavyBlue))
        } else {
            clHybrid.background = ContextCompat.getDrawable(clHybrid.context, R.drawable.shape_curved_border_offer)
            tvItemName.setTextColor(ContextCompat.getColor(tvPrice.context, R.color.medium_sea_green))
            tvPrice.setTextColor(ContextCompat.getColor(tvPrice.context, R.color.medium_sea_green))
            tvOldPrice.setTextColor(ContextCompat.getColor(tvPrice.context, R.color.medium_sea_green))
        }
    }

    override fun RankedRestaurantBinding.onBindBinding() {

        bindOfferBadges()

        tvRestaurantName.text = data.name
        val comma = root.context.getString(R.string.comma)

        // Joins with the localized comma string; an empty cuisine list yields empty text.
        tvRestaurantCuisines.text = data.cuisinesName.joinToString(separator = comma) { it }

        // A null rating hides the whole rateViews group; otherwise it is shown with one decimal
        // via formatDecimal1.
        data.rating?.let { rating ->
            rateViews.visibility = View.VISIBLE
            tvRestaurantRate.text = rating.toDouble().formatDecimal1()
        } ?: kotlin.run {
            rateViews.visibility = View.GONE
        }

        data.estimatedDeliveryTime?.let {
            tvDeliveryTime.text = tvDeliveryTime.context.getString(R.string.label_time_min, "$it")
            tvDeliveryTime.visibility = View.VISIBLE
        } ?: run {
            tvDeliveryTime.visibility = View.GONE
        }

        imgRestaurantLogo.loadImageWithTransforms(
            imageUrl = PhotoUrl.buildWithDefaults(data.logo, PhotoVersion.Normal),
            cornerRadius = root.context.resources.getDimension(R.dimen.circle_radius).toInt()
        )

        imgMenuItem.loadImageWithTransforms(
            imageUrl = PhotoUrl.buildWithDefaults(data.item.data.photoUrl, PhotoVersion.Normal),
            cornerRadius = root.context.resources.getDimension(R.dimen.corners_small).toInt()
        )


        // The status row is hidden only when the restaurant delivers now and its zone is not busy.
        if (data.deliveryNow && !data.restaurantZoneIsBusy){
            statusViews.visibility = View.GONE
        } else {
            statusViews.visibility = View.VISIBLE
            // Cleared first so a recycled view never keeps an earlier open time. It stays empty
            // when deliveryHours is null, or when the restaurant is open but busy.
            tvOpenTime.text = ""
            data.deliveryHours?.let {
                if (it.closed){
                    tvOpenTime.text = tvOpenTime.context.getString(R.string.label_closed_today)
                } else {
                    if (!data.deliveryNow) {
                        // Converts the start time from "HH:mm:ss" to "h:mm a" (for example
                        // "09:30:00" becomes "9:30 AM") and inserts it into label_open_time.
                        tvOpenTime.text = String.format(
                            tvOpenTime.context.getString(R.string.label_open_time),
                            DateUtils2.convertDateFormat(
                                it.deliveryHours.getStart(), "HH:mm:ss",
                                "h:mm a"
                            )
                        )
                    }
                }
            }

            // Order matters here: not delivering now wins over a busy zone. The busy text comes
            // from RemoteConfig, keyed by whether the context is Arabic.
            tvRestaurantStatus.text = when {
                !data.deliveryNow -> tvRestaurantStatus.context.getString(R.string.label_closed)
                data.restaurantZoneIsBusy -> if (tvRestaurantStatus.context.isArabic)
                    RemoteConfig.getString("Restaurant_Pool_Disabled_AR")
                else
                    RemoteConfig.getString("Restaurant_Pool_Disabled_EN")

                else -> ""
            }
        }

        root.setOnClickListener {
            onSectionClicked()
        }
    }

    override fun RankedRestaurantBinding.bindBinding() {
        root.clearClickListener()
    }
}
