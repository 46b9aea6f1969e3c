package app.epoxy.models

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.util2.formatDecimal1
import app.util2.loadImageWithTransforms
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.others.RestaurantTag

/**
 * Epoxy model for a restaurant tag card with its highlighted dish. Both restaurant and
 * onTagClicked are lateinit, so they must be set before bind.
 */
abstract class RestaurantTagModel2 : EpoxyModelWithHolder<RestaurantTagModel2.Holder>() {
    lateinit var restaurant: RestaurantTag

    lateinit var onTagClicked: (restName: String, dishUuid: String) -> Unit


    @SuppressLint("SetTextI18n")
    override fun bind(holder: Holder) {
        holder.bind(restaurant, onTagClicked)
    }

    class Holder : ViewHolderModel() {
        private val tvDishName by findView<TextView>(R.id.tv_dish_name)
        private val clHighlightedTag by findView<ConstraintLayout>(R.id.cl_highlighted_tag)
        private val tvRestaurantName by findView<TextView>(R.id.tvRestaurantName)
        private val tvCuisines by findView<TextView>(R.id.tvRestaurantCuisines)
        private val tvRate by findView<TextView>(R.id.tvRestaurantRate)
        private val tvDeliveryTime by findView<TextView>(R.id.tvDeliveryTime)
        private val tvPrice by findView<TextView>(R.id.tvMenuItemPrice)
        private val tvOldPrice by findView<TextView>(R.id.tv_old_price)
        private val imgRestaurantLogo by findView<ImageView>(R.id.imgRestaurantLogo)
        private val imgMenuItem by findView<ImageView>(R.id.img_menu_item)
        private val groupRateView by findView<Group>(R.id.rateViews)

        @SuppressLint("SetTextI18n")
        fun bind(
            restaurant: RestaurantTag,
            onTagClicked: (restName: String, dishUuid: String) -> Unit,
        ) {

            val item = restaurant.data.item

            // The listener is replaced on every bind, so a recycled view always reports the
            // restaurant and dish it currently shows.
            clHighlightedTag.setOnClickListener {
                handleTagClick(onTagClicked, restaurant, item, it)
            }

            // A single size shows one price with an optional struck-through old price. Any other
            // count shows a min–max range.
            when (item.data.sizes.size) {
                1 -> {
                    val currency = tvPrice.context.getString(R.string.label_egp)
                    tvPrice.text = "%.2f %s"
                        .format(
                            item.data.sizes[0].data.price.toFloat(),
                            currency
                        )

                    // This text is set even when oldPrice is null. The view is only shown when the
                    // check below finds a value.
                    tvOldPrice.text = "%.2f %s"
                        .format(
                            item.data.sizes[0].data.oldPrice?.toFloat(),
                            tvPrice.context.getString(R.string.label_egp)
                        )
                    // Pink marks a discounted price. The else branch turns it white when there is
                    // no old price.
                    tvPrice.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.carmine_pink
                        )
                    )
                    if (item.data.sizes[0].data.oldPrice != null) {
                        tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        tvOldPrice.visibility = View.VISIBLE
                    } else {
                        tvOldPrice.visibility = View.GONE
                        tvPrice.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.white
                            )
                        )
                    }
                }
                else -> {
                    // Example: min 45 and max 120 give "45.00 <currency> - 120.00 <currency>".
                    val currency = tvPrice.context.getString(R.string.label_egp)
                    tvPrice.text = "%.2f %s - %.2f %s".format(
                        item.data.minPriceItem()?.data?.price?.toFloat(),
                        currency,
                        item.data.maxPriceItem()?.data?.price?.toFloat(),
                        currency,
                    )
                    // Both branches set colour and old-price visibility because holder views are
                    // reused across items.
                    tvPrice.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.white
                        )
                    )
                    tvOldPrice.visibility = View.GONE

                }
            }

            tvRestaurantName.text = restaurant.data.name
            tvDishName.text = item.data.name


            // A null duration hides the label instead of showing an empty time. Both branches set
            // visibility for recycled views.
            restaurant.data.deliveryDuration?.let {
                tvDeliveryTime.text = tvDeliveryTime.context.getString(R.string.label_time_min, "$it")
                tvDeliveryTime.visibility = View.VISIBLE
            } ?: run{
                tvDeliveryTime.visibility = View.GONE
            }

            // The logo uses the circle radius and the dish photo uses small corners.
            imgRestaurantLogo.loadImageWithTransforms(
                PhotoUrl.buildWithDefaults(restaurant.data.logo, PhotoVersion.Normal),
                cornerRadius = view.context.resources.getDimension(R.dimen.circle_radius).toInt(),
                isCircleCrop = true
            )
            imgMenuItem.loadImageWithTransforms(
                PhotoUrl.buildWithDefaults(item.data.photoUrl, PhotoVersion.Normal),
                cornerRadius = view.context.resources.getDimension(R.dimen.corners_small).toInt(),
                isCircleCrop = true
            )

            val comma = view.context.getString(R.string.comma)

            // Example: ["Pizza", "Pasta"] with ", " gives "Pizza, Pasta". An empty list gives
            // empty text.
            tvCuisines.text = restaurant.data.cuisinesNames.joinToString(separator = comma) { it }

            // The group shows or hides the rating views together. Without a rating, the whole
            // group is gone.
            restaurant.data.reviewsRating?.rating?.let { rating ->
                groupRateView.visibility = View.VISIBLE
                tvRate.text = rating.toDouble().formatDecimal1()
            } ?: run {
                groupRateView.visibility = View.GONE
            }


        }

        private fun handleTagClick(
            onTagClicked: (restName: String, dishUuid: String) -> Unit,
            restaurant: RestaurantTag,
            item: MenuItem,
            it: View?
        ) {
            // The restaurant's shortCode is passed as the restName argument.
            onTagClicked(restaurant.data.shortCode, item.uuid)
        }

    }
}
