/*
 * Compact restaurant card for an Epoxy list. It binds the logo thumbnail, the first item photo,
 * the name, the rating and a pluralised rating count. The optional click listener goes on the
 * content layout, and bindBinding clears it.
 */
package com.prinelio.app.epoxy

import android.view.View
import app.ui.binding.RestaurantCompactBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import app.holder.ViewBindingEpoxyModel
import kotlin.math.roundToInt
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.util2.clearClickListener
import app.util2.loadImageWithTransforms

@EpoxyModelClass(layout = R.layout.row_restaurant_compact)
abstract class RestaurantCardModel2 : ViewBindingEpoxyModel<RestaurantCompactBinding>() {

    /**
     * Hashed, so a different restaurant makes Epoxy rebind the card; the click listener is left
     * out of that comparison.
     */
    @EpoxyAttribute
    @set:JvmName("restaurant")
    lateinit var restaurant: Restaurant

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClickListener: View.OnClickListener? = null

    override fun RestaurantCompactBinding.onBindBinding() {
        imgRestaurantLogo.loadImageWithTransforms(
            imageUrl = PhotoUrl.buildUrl(
                restaurant.data.logo, PhotoVersion.Thumbnail
            )
        )
        // Null when the restaurant has no item photos; it is still passed to PhotoUrl.buildUrl,
        // with the placeholder and error drawables set below.
        val imageUrl = restaurant.data.itemsPhotos.firstOrNull()

        imgRestaurant.loadImageWithTransforms(
            imageUrl = PhotoUrl.buildUrl(
                originalUrl = imageUrl, photoVersion = PhotoVersion.Normal
            ),
            placeholderResId = R.drawable.restaurant_image_placeholder_vd,
            errorResId = R.drawable.image_restaurant_error_placeholder,
            cornerRadius = root.resources.getDimension(R.dimen.corners_small).roundToInt()
        )

        tvRestaurantName.text = restaurant.data.name
        // The count is passed twice, first to pick the plural form and then as the format
        // argument, so 1 and 12 pick different forms of the same resource.
        tvNumReviews.text = tvNumReviews.context.resources.getQuantityString(
            R.plurals.label_number_ratings,
            restaurant.data.reviewsRating.numberOfReviews,
            restaurant.data.reviewsRating.numberOfReviews
        )
        ratingBarRestaurant.rating = restaurant.data.reviewsRating.getRating()
        contentLayout.setOnClickListener(onClickListener)
    }

    override fun RestaurantCompactBinding.bindBinding() {
        contentLayout.clearClickListener()
    }
}
