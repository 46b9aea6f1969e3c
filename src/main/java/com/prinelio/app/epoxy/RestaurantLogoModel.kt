/*
 * Small restaurant row that loads the restaurant's logo as a thumbnail, shows its name and makes
 * the whole container clickable. bindBinding removes the container's listener.
 */
package com.prinelio.app.epoxy

import android.view.View
import app.ui.binding.RowRestaurantSmallBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.util2.loadImage

@EpoxyModelClass
abstract class RestaurantLogoModel : ViewBindingEpoxyModel<RowRestaurantSmallBinding>() {
    /**
     * This attribute is hashed, so a restaurant that is not equal to the previous one marks the
     * model as changed and rebinds the row.
     */
    @EpoxyAttribute
    lateinit var restaurant: Restaurant

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var cardClickListener: View.OnClickListener? = null


    override fun RowRestaurantSmallBinding.onBindBinding() {
        containerView.setOnClickListener(cardClickListener)
        // PhotoUrl builds the thumbnail-version URL from the logo field, and loadImage then
        // receives that URL.
        imgRestaurantLogo.loadImage(PhotoUrl.buildUrl(restaurant.data.logo, PhotoUrl.PhotoVersion.Thumbnail))
        tvRestaurantName.text = restaurant.data.name
    }

    override fun RowRestaurantSmallBinding.bindBinding() {
        containerView.setOnClickListener(null)
    }
}
