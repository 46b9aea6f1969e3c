/*
 * Epoxy model for the restaurant info header, showing the logo, name, today's closed and opening
 * state, delivery status, favourite state, cuisines, rating, review count, address and a link to
 * other branches. Everything comes from restaurantData plus four Boolean flags. onBindBinding
 * writes it all in one pass and attaches the favourite and branches listeners, which bindBinding
 * clears again. Cuisine names are joined by buildCuisinesText.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import android.content.Context
import android.view.View
import app.ui.binding.RestaurantInfoHeaderBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.local.model.Cuisine
import com.prinelio.datasource.remote.model.restaurant.RestaurantData
import app.util2.loadImageWithOptions
import com.bumptech.glide.request.RequestOptions
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.util2.BranchUiHelper
import app.util2.DateHelper
import app.util2.clearClickListener
import app.util2.formatDecimal1

@EpoxyModelClass
abstract class RestaurantInfoItem : ViewBindingEpoxyModel<RestaurantInfoHeaderBinding>() {

    @EpoxyAttribute lateinit var onFavClicked: () -> Unit
    @EpoxyAttribute lateinit var onViewBranchesClick: () -> Unit
    @EpoxyAttribute lateinit var restaurantData: RestaurantData
    @EpoxyAttribute @get:JvmName("isLogoDimmed") var logoDimmed: Boolean = false
    @EpoxyAttribute @get:JvmName("isFavorite") var favorite: Boolean = false
    @EpoxyAttribute @get:JvmName("isUseGapHours") var useGapHours: Boolean = false
    @EpoxyAttribute @get:JvmName("isShowStatus") var showStatus: Boolean = false

    override fun RestaurantInfoHeaderBinding.onBindBinding() {
        binding.ivRestaurantLogo.loadImageWithOptions(
            PhotoUrl.buildWithDefaults(restaurantData.logo, PhotoUrl.PhotoVersion.Normal),
            RequestOptions.circleCropTransform().error(R.drawable.ic_restaurant_placeholder_circular_vd),
        )

        binding.logoDimmedOverlay.visibility = if (logoDimmed) View.GONE else View.VISIBLE

        // Skipped entirely when today's working hours are null, so the closed label and time are
        // not written on that bind.
        restaurantData.currentBranch.data.todaysWorkingHours?.let { todaysWorkingHour ->
            when {
                // The branches are checked in order. A closed day hides the time. Otherwise the
                // open time comes from the end of the gap hours when useGapHours is set, or else
                // from the start of the working hours.
                todaysWorkingHour.closed -> {
                    binding.tvClosedLabel.setText(R.string.label_closed_today)
                    binding.tvClosedTime.visibility = View.GONE
                }
                useGapHours -> {
                    binding.tvClosedLabel.setText(R.string.label_closed)
                    binding.tvClosedTime.visibility = View.VISIBLE
                    val label = binding.tvClosedTime.context.getString(R.string.label_open_time)
                    // The time string is passed to DateHelper.reformatDate with HH:mm:ss as the
                    // input pattern and h:mm a as the output pattern, and the result fills
                    // label_open_time.
                    binding.tvClosedTime.text = String.format(
                        label,
                        DateHelper.reformatDate(
                            todaysWorkingHour.gapHours?.getEnd(),
                            "HH:mm:ss",
                            "h:mm a"
                        )
                    )
                }
                else -> {
                    binding.tvClosedLabel.setText(R.string.label_closed)
                    binding.tvClosedTime.visibility = View.VISIBLE
                    val label = binding.tvClosedTime.context.getString(R.string.label_open_time)
                    binding.tvClosedTime.text = String.format(
                        label,
                        DateHelper.reformatDate(
                            todaysWorkingHour.workingHours.getStart(),
                            "HH:mm:ss",
                            "h:mm a"
                        )
                    )
                }
            }
        }

        // Visibility follows showStatus, but the background is set either way, from whether the
        // branch is open for delivery now.
        binding.dvRestaurantStatus.visibility = if (showStatus) View.VISIBLE else View.GONE
        if (restaurantData.currentBranch.data.isBranchOpenForDeliveryNow()) {
            binding.dvRestaurantStatus.setBackgroundResource(R.drawable.ic_order_online_with_boarder)
        } else {
            binding.dvRestaurantStatus.setBackgroundResource(R.drawable.ic_order_offline_with_boarder)
        }

        binding.tvRestaurantName.text = restaurantData.name

        if (favorite) {
            binding.btnFavRestaurant.setIconResource(R.drawable.ic_fav_active_vd)
        } else {
            binding.btnFavRestaurant.setIconResource(R.drawable.ic_fav_restaurant)
        }

        binding.btnFavRestaurant.setOnClickListener(this@RestaurantInfoItem::handleFavClick)
        binding.tvRestaurantCategories.text = buildCuisinesText(restaurantData.cuisines, binding.tvRestaurantCategories.context)

        // The rating is converted to Double and shown with one decimal. The review count is passed
        // through BranchUiHelper.formatCount before it goes into num_of_reviews_only.
        binding.tvRestaurantRating.text = restaurantData.reviewsRating.getRating().toDouble().formatDecimal1()
        binding.tvRestaurantRatingNumber.text =
            binding.tvRestaurantRating.context.getString(
                    R.string.num_of_reviews_only,
                    BranchUiHelper.formatCount(restaurantData.reviewsRating.numberOfReviews.toLong()),
            )
        binding.tvRestaurantAddress.text = restaurantData.currentBranch.data.address

        // The branches link shows only when more than one area branch exists, yet its click
        // listener is attached either way.
        binding.tvRestaurantBranch.visibility =
            if (restaurantData.areasBranches.size > 1) View.VISIBLE else View.GONE
        binding.tvRestaurantBranch.setOnClickListener(this@RestaurantInfoItem::handleViewBranchesClick)
    }

    /**
     * Joins cuisine names with the comma resource between them but not after the last one. index
     * runs from 1 to size, so for three cuisines a comma follows only the first and the second. An
     * empty list returns an empty builder.
     */
    private fun buildCuisinesText(cuisines: List<Cuisine>, context: Context): StringBuilder {
        var index = 0
        return cuisines.fold(StringBuilder()) { str, it ->
            index++
            str.append(it.name)
            if (index != cuisines.size) {
                str.append(context.getString(R.string.comma))
            }

            return@fold str
        }
    }

    private fun handleFavClick(view: View) {
        onFavClicked()
    }

    private fun handleViewBranchesClick(view: View) {
        onViewBranchesClick()
    }

    override fun RestaurantInfoHeaderBinding.bindBinding() {
        binding.btnFavRestaurant.clearClickListener()
        binding.tvRestaurantBranch.clearClickListener()
    }
}
