/*
 * Epoxy model for a restaurant offer card. The model's attributes go in one call to the holder's
 * bindRestaurant. That method loads the cover and logo images with rounded corners and
 * placeholders, builds an expiry line and toggles the closed-state views. It also fills the
 * opening-time text from the delivery hours and routes taps to one callback.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.offers.RestaurantData
import com.google.android.material.card.MaterialCardView
import app.prefs.PhotoUrl
import app.util2.DateHelper
import app.util2.loadImageWithTransforms

abstract class RestaurantItem : EpoxyModelWithHolder<RestaurantItem.RestaurantItemHolder>() {

    class RestaurantItemHolder : ViewHolderModel() {

        private val imgItemRestaurant by findView<ImageView>(R.id.img_item_restaurant)
        private val imgRestaurantLogo by findView<ImageView>(R.id.imgRestaurantLogo)
        private val tvRestaurantName by findView<TextView>(R.id.tvRestaurantName)
        private val tvOfferMessage by findView<TextView>(R.id.tvPromo)
        private val tvOfferExpireDate by findView<TextView>(R.id.tv_offer_expire)
        private val groupClosed by findView<Group>(R.id.closed_views)
        private val tvOpenTime by findView<TextView>(R.id.tvOpenTime)
        private val cardView by findView<MaterialCardView>(R.id.cardView)

        fun bindRestaurant(
            imageUrl: String?,
            logoUrl: String?,
            restaurantName: String,
            offerMessage: String,
            expiryDays: Long,
            open: Boolean,
            hours: RestaurantData.DeliveryHours?,
            onRestaurantClicked: () -> Unit
        ) {
            // Both images use the corners_small dimension, converted to whole pixels, as the
            // corner radius, and each has its own placeholder drawable.
            imgItemRestaurant.loadImageWithTransforms(PhotoUrl.buildUrl(imageUrl, PhotoUrl.PhotoVersion.Normal), R.drawable.restaurant_image_placeholder_vd,
                    cornerRadius = view.context.resources.getDimension(R.dimen.corners_small).toInt())
            imgRestaurantLogo.loadImageWithTransforms(PhotoUrl.buildUrl(logoUrl, PhotoUrl.PhotoVersion.Normal), R.drawable.shape_rectangle_small_corners_placeholder,
                    cornerRadius = view.context.resources.getDimension(R.dimen.corners_small).toInt())

            // A zero day count reads as today, and any other count uses the plural form; for
            // example, 3 selects the plural text for 3.
            val date = if (expiryDays != 0L) {
                tvOfferExpireDate.context.resources
                    .getQuantityString(R.plurals.label_offer_expiry_days, expiryDays.toInt(), expiryDays.toInt())
            } else {
                tvOfferExpireDate.context.resources
                    .getString(R.string.label_today)
            }
            val label = tvOfferExpireDate.context.getString(R.string.label_offer_expiry_date)

            // The expiry text is the fixed label and the day phrase joined by one space.
            tvOfferExpireDate.text = String.format("%s %s", label, date)
            tvRestaurantName.text = restaurantName
            tvOfferMessage.text = offerMessage
            // The closed group shows only when the restaurant is not open.
            groupClosed.visibility = if (open) View.GONE else View.VISIBLE

            // tvOpenTime is cleared first, so text from an earlier bind of this holder is not
            // kept. The two branches below then set it.
            tvOpenTime.text = ""
            if (hours != null) {
                // A closed day wins over the open flag. Otherwise the start time is shown only
                // while not open, so an open restaurant or null hours leaves the text empty.
                if (hours.closed) {
                    tvOpenTime.text = tvOfferExpireDate.context.getString(R.string.label_closed_today)
                } else if (!open) {
                    // The start time is reformatted from a 24-hour pattern with seconds to a
                    // 12-hour pattern with an AM/PM marker before it fills the label's format
                    // slot.
                    tvOpenTime.text = String.format(tvOpenTime.context.getString(R.string.label_open_time),
                        DateHelper.reformatDate(hours.deliveryHours.getStart(), "HH:mm:ss", "h:mm a"))
                }
            }

            // The root and the card both call the same callback, so a tap on either reaches it.
            view.setOnClickListener { onRestaurantClicked() }
            cardView.setOnClickListener { onRestaurantClicked() }
        }
    }

    @EpoxyAttribute
    @set:JvmName("updateRestaurantName")
    lateinit var restaurantName: String

    @EpoxyAttribute
    @set:JvmName("updateOfferMessage")
    lateinit var offerMessage: String

    @EpoxyAttribute
    var imageUrl: String = ""

    @EpoxyAttribute
    var logoUrl: String = ""

    @EpoxyAttribute
    var expiryDays: Long = 0

    @EpoxyAttribute
    var open: Boolean = false

    @EpoxyAttribute
    var deliveryHours: RestaurantData.DeliveryHours? = null

    /**
     * Excluded from hashing, so a fresh lambda does not count as a model change by itself.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var onRestaurantClicked: () -> Unit

    override fun bind(holder: RestaurantItemHolder) {
        holder.bindRestaurant(
            imageUrl, logoUrl, restaurantName, offerMessage, expiryDays, open,
            deliveryHours, onRestaurantClicked
        )
    }
}
