/*
 * Epoxy row for a related-restaurant card. The model passes its restaurant and click listener to
 * the holder, which loads the rounded photo and fills in the rating, review count, name and
 * cuisine line. The whole row view takes the click listener.
 */
package com.prinelio.app.epoxy

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import app.util2.loadImageWithTransforms
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.util2.BranchUiHelper

@EpoxyModelClass(layout = R.layout.row_related_restaurant)
abstract class RelatedRestaurantModel :
    EpoxyModelWithHolder<RelatedRestaurantModel.RelatedRestaurantHolder>() {
    /**
     * Both attributes are DoNotHash, so Epoxy's diff does not rebind the row when only the
     * restaurant object changes; the JvmName sets the setter's JVM name.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @set:JvmName("restaurant")
    lateinit var restaurant: Restaurant

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @set:JvmName("addClickListener")
    lateinit var addClickListener: View.OnClickListener

    override fun bind(holder: RelatedRestaurantHolder) {
        holder.bindRestaurant(restaurant, addClickListener)
    }

    class RelatedRestaurantHolder : ListViewHolder() {

        private val ivRelatedRestaurantBackground: ImageView by findView(R.id.iv_related_restaurant_background)
        private val ratingbarRelatedRestaurant: RatingBar by findView(R.id.ratingBar_related_restaurant)
        private val tvNumReviews: TextView by findView(R.id.tvNumReviews)
        private val tvRelatedRestaurantName: TextView by findView(R.id.tv_related_restaurant_name)
        private val tvRelatedRestaurantDesc: TextView by findView(R.id.tv_related_restaurant_desc)

        fun bindRestaurant(restaurant: Restaurant, addClickListener: View.OnClickListener) {
            view.setOnClickListener(addClickListener)
            // The corner radius is the literal 6 here, while the compact card reads its radius
            // from a dimension resource.
            ivRelatedRestaurantBackground.loadImageWithTransforms(
                imageUrl = PhotoUrl.buildUrl(
                    restaurant.data.item.data.photoUrl,
                    PhotoVersion.Normal
                ),
                placeholderResId = R.drawable.restaurant_image_placeholder_vd,
                cornerRadius = 6
            )
            ratingbarRelatedRestaurant.rating = restaurant.data.reviewsRating.getRating()
            // The review count goes through BranchUiHelper.formatCount before it is placed into
            // the string resource.
            tvNumReviews.text = tvNumReviews.context.resources.getString(
                R.string.label_number_restaurants,
                BranchUiHelper.formatCount(restaurant.data.reviewsRating.numberOfReviews.toLong())
            )
            tvRelatedRestaurantName.text = restaurant.data.name
            // Cuisine names are joined with a spaced dash, e.g. Thai and Sushi give "Thai -
            // Sushi"; an empty list gives an empty string.
            tvRelatedRestaurantDesc.text = restaurant.data.cuisines.joinToString(" - ") { it.name }
        }
    }
}
