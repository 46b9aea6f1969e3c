/*
 * An Epoxy card for a restaurant offer. The model holds the restaurant's attributes and passes
 * them all to RestaurantCardHolder.bind, which writes them into its views. Every view's text or
 * visibility is set again on each bind, so a recycled holder never shows a previous restaurant's
 * values. Photo, logo, opening state, delivery time, cuisines and rating are each rendered from
 * their own attribute.
 */
package app.epoxy.models

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.util2.formatDecimal1
import app.util2.loadImageWithTransforms
import app.prefs.DateUtils2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.offers.RestaurantData

@EpoxyModelClass(layout = R.layout.row_item_offer_v2)
abstract class RestaurantCardModel : EpoxyModelWithHolder<RestaurantCardModel.RestaurantCardHolder>() {

    @EpoxyAttribute
    @set:JvmName("updateRestaurantName")
    lateinit var restaurantName: String

    @EpoxyAttribute
    @set:JvmName("updateOfferMessage")
    lateinit var offerMessage: String

    @EpoxyAttribute
    var deliveryNow: Boolean = false

    @EpoxyAttribute
    var deliveryHours: RestaurantData.DeliveryHours? = null

    @EpoxyAttribute
    var deliveryDuration: Int? = null

    @EpoxyAttribute
    var restaurantRate: Float? = null

    /**
     * With hash = false, a new lambda alone does not make Epoxy treat the model as changed.
     */
    @EpoxyAttribute(hash = false)
    lateinit var onRestaurantClicked: () -> Unit

    /**
     * The photo and logo are nullable and default to an empty string. Either value is handed
     * unchanged to PhotoUrl.buildUrl.
     */
    @EpoxyAttribute
    var restaurantPhoto: String? = ""

    @EpoxyAttribute
    var restaurantLogo: String? = ""

    @EpoxyAttribute
    var cuisinesName: List<String> = emptyList()

    /**
     * Arguments are passed by position, and their order differs from the declaration order. For
     * example, onRestaurantClicked comes before deliveryDuration, so any reordering must match the
     * holder's parameter list.
     */
    override fun bind(holder: RestaurantCardHolder) = holder.bind(restaurantPhoto,restaurantLogo,restaurantName,offerMessage,
        deliveryNow,deliveryHours, onRestaurantClicked,deliveryDuration, cuisinesName,restaurantRate)

    class RestaurantCardHolder : ViewHolderModel() {
        private val imgItemRestaurant by findView<ImageView>(R.id.img_item_restaurant)
        private val imgRestaurantLogo by findView<ImageView>(R.id.imgRestaurantLogo)
        private val tvRestaurantName by findView<TextView>(R.id.tvRestaurantName)
        private val tvCuisines by findView<TextView>(R.id.tvRestaurantCuisines)
        private val tvDeliveryTime by findView<TextView>(R.id.tvDeliveryTime)
        private val tvRate by findView<TextView>(R.id.tvRestaurantRate)
        private val tvOfferMessage by findView<TextView>(R.id.tvPromo)
        private val groupClosed by findView<Group>(R.id.closed_views)
        private val tvOpenTime by findView<TextView>(R.id.tvOpenTime)
        private val clOffersV2 by findView<ConstraintLayout>(R.id.cl_offers_v2)
        private val groupRateView by findView<Group>(R.id.rateViews)


        // Each branch below sets both the content and the visibility, so no state from an earlier
        // bind leaks through.
        fun bind(restaurantPhoto:String?,restaurantLogo:String?,restaurantName: String, offerMessage: String,
                 deliveryNow: Boolean, deliveryHours: RestaurantData.DeliveryHours?,
                 onRestaurantClicked: () -> Unit, deliveryDuration: Int?, cuisinesName: List<String>, restaurantRate: Float?) {

            // Both images share one placeholder but use different corner radii. The dimension is
            // read in pixels as a Float and truncated by toInt, so 12.7 becomes 12.
            imgItemRestaurant.loadImageWithTransforms(
                PhotoUrl.buildUrl(restaurantPhoto, PhotoVersion.Normal),
                placeholderResId = R.drawable.shape_rectangle_small_corners_placeholder,
                cornerRadius = view.context.resources.getDimension(R.dimen.corners_small).toInt(),
            )
            imgRestaurantLogo.loadImageWithTransforms(
                PhotoUrl.buildUrl(restaurantLogo, PhotoVersion.Normal),
                placeholderResId = R.drawable.shape_rectangle_small_corners_placeholder,
                cornerRadius = view.context.resources.getDimension(R.dimen.circle_radius).toInt(),
            )
            tvRestaurantName.text = restaurantName
            tvOfferMessage.text = offerMessage
            // The closed-views group is shown whenever the restaurant is not delivering now,
            // whatever deliveryHours holds.
            groupClosed.isVisible = !deliveryNow
            // When deliveryHours is null, or the restaurant is open and delivering now, tvOpenTime
            // stays empty.
            tvOpenTime.text = ""
            // The closed flag is checked first, so "closed today" is shown even when deliveryNow
            // is true.
            deliveryHours?.let {
                if (it.closed) {
                    tvOpenTime.text = tvOpenTime.context.getString(R.string.label_closed_today)
                } else if (!deliveryNow) {
                // The start time is converted from "HH:mm:ss" to "h:mm a". For example, "14:30:00"
                // becomes "2:30 PM", with the AM/PM marker depending on locale.
                tvOpenTime.text = String.format(
                    tvOpenTime.context.getString(R.string.label_open_time),
                    DateUtils2.convertDateFormat(it.deliveryHours.getStart(), "HH:mm:ss", "h:mm a"))
                }
            }
            // For a duration of 30, label_time_min receives "30" and the view is shown. A null
            // duration hides the view.
            deliveryDuration?.let {
                tvDeliveryTime.text =
                    tvDeliveryTime.context.getString(R.string.label_time_min, it.toString())
                tvDeliveryTime.isVisible = true
            } ?: run {
                tvDeliveryTime.isVisible = false
            }
            // The names are joined with the comma string resource, for example ["Pizza",
            // "Burgers"] becomes "Pizza" + separator + "Burgers". An empty list gives empty text.
            tvCuisines.text = cuisinesName.joinToString(view.context.getString(R.string.comma)) { it }

            // A non-null rating is widened to Double and formatted by formatDecimal1, and its
            // group is shown. A null rating hides the whole rating group.
            restaurantRate?.let {
                groupRateView.isVisible = true
                tvRate.text = it.toDouble().formatDecimal1()
            } ?: run {
                groupRateView.isVisible = false
            }


            // Both the root view and cl_offers_v2 invoke the same callback, so a tap on either one
            // opens the restaurant.
            view.setOnClickListener { onRestaurantClicked() }
            clOffersV2.setOnClickListener { onRestaurantClicked() }
        }
    }


}
