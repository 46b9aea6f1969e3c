/*
 * Epoxy model for a restaurant card. On bind it fills the logo, name, review count, rating,
 * online-ordering icon, cuisines and favorite controls from the Restaurant attribute, and it
 * attaches the item and favorite click listeners. The area attribute decides whether the
 * online-ordering icon shows. While showFavoriteLoading is set on the restaurant data, a spinner
 * is shown and the favorite button is hidden.
 */
package com.prinelio.app.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.ui.binding.FavoriteRestaurantBinding
import imageloading.loadImage
import com.prinelio.app.R
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.remote.model.restaurant.Restaurant

@EpoxyModelClass
abstract class RestaurantCardModel : ViewBindingEpoxyModel<FavoriteRestaurantBinding>() {
    @EpoxyAttribute
    lateinit var restaurant: Restaurant

    @EpoxyAttribute
    var favoriteVisible: Boolean = false

    @EpoxyAttribute
    lateinit var area: Area

    @EpoxyAttribute
    var onItemClickListener: View.OnClickListener? = null

    @EpoxyAttribute
    var onFavoriteClickListener: View.OnClickListener? = null

    /**
     * Clears the row click listener, so a recycled view keeps no handler from an earlier card.
     */
    override fun bindBinding(binding: FavoriteRestaurantBinding) {
        binding.contentLayout.setOnClickListener(null)
    }

    override fun onBindBinding(binding: FavoriteRestaurantBinding) {
        binding.contentLayout.setOnClickListener(onItemClickListener)
        binding.imgRestaurantLogo.loadImage(
            PhotoUrl.buildWithDefaults(
                restaurant.data.logo,
                PhotoUrl.PhotoVersion.Thumbnail
            )
        )
        binding.tvRestaurantName.text = restaurant.data.name
        binding.tvNumReviews.text =
            binding.tvNumReviews.context.getString(
                R.string.label_number_reviews,
                restaurant.data.reviewsRating.numberOfReviews
            )
        binding.ratingBarRestaurant.rating = restaurant.data.reviewsRating.rating
        binding.imgOnlineOrdering.visibility =
            if (restaurant.data.getOnlineOrdering(area)) View.VISIBLE else View.GONE
        binding.imgOnlinePayment.visibility = View.GONE

        // The button needs favoriteVisible to be true and no pending favorite request. The spinner
        // ignores favoriteVisible, so when favoriteVisible is false and nothing is loading, both
        // are hidden.
        binding.btnFav.visibility =
            if (favoriteVisible && !restaurant.data.showFavoriteLoading) View.VISIBLE else View.GONE
        binding.progressFav.visibility =
            if (restaurant.data.showFavoriteLoading) View.VISIBLE else View.GONE
        binding.btnFav.setOnClickListener(onFavoriteClickListener)
        // Joins cuisine names with the dot string resource between them. Three cuisines give name,
        // dot, name, dot, name, and an empty list leaves the text empty.
        val builder = StringBuilder()
        for (i in restaurant.data.cuisines.indices) {
            builder.append(restaurant.data.cuisines[i].name)

            // no separator after the last cuisine
            if (i < restaurant.data.cuisines.size - 1) {
                builder.append(binding.root.context.getString(R.string.dot))
            }
        }
        binding.tvRestaurantCuisines.text = builder.toString()
    }
}
