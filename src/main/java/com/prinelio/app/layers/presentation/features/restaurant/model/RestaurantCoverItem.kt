/*
 * Epoxy model for the restaurant menu header: it loads the cover image and wires the back, share,
 * location and call buttons to caller-supplied lambdas. onBindBinding sets the image, the share
 * button's visibility and the four listeners, and bindBinding clears those same four listeners.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import android.view.View
import app.ui.binding.MenuHeaderBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import app.util2.loadImageWithOptions
import com.bumptech.glide.request.RequestOptions
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.util2.clearClickListener
import app.util2.isHuaweiProd

@EpoxyModelClass
abstract class RestaurantCoverItem : ViewBindingEpoxyModel<MenuHeaderBinding>() {

    @EpoxyAttribute lateinit var onBackClicked: () -> Unit
    @EpoxyAttribute lateinit var onShareClicked: () -> Unit
    @EpoxyAttribute lateinit var onLocationClicked: () -> Unit
    @EpoxyAttribute lateinit var onCallClicked: () -> Unit
    /**
     * May be null. The value is passed through PhotoUrl.buildWithDefaults, and a failed load shows
     * the restaurant header placeholder.
     */
    @EpoxyAttribute var coverImageUrl: String? = null

    override fun MenuHeaderBinding.onBindBinding() {

        binding.ivRestaurantCover.loadImageWithOptions(
            PhotoUrl.buildWithDefaults(coverImageUrl, PhotoUrl.PhotoVersion.Normal),
            RequestOptions().error(R.drawable.restaurant_header_placeholder)
        )

        binding.btnBack.setOnClickListener(this@RestaurantCoverItem::handleBackClick)
        // INVISIBLE rather than GONE keeps the share button's space in the layout when
        // isHuaweiProd is true.
        binding.btnRestaurantShare.visibility =
            if (isHuaweiProd)
                View.INVISIBLE
            else
                View.VISIBLE
        binding.btnRestaurantShare.setOnClickListener(this@RestaurantCoverItem::handleShareClick)
        binding.btnRestaurantLocation.setOnClickListener(this@RestaurantCoverItem::handleLocationClick)
        binding.btnRestaurantCall.setOnClickListener(this@RestaurantCoverItem::handleCallClick)
    }

    override fun MenuHeaderBinding.bindBinding() {
        binding.btnBack.clearClickListener()
        binding.btnRestaurantShare.clearClickListener()
        binding.btnRestaurantLocation.clearClickListener()
        binding.btnRestaurantCall.clearClickListener()
    }

    private fun handleBackClick(view: View) {
        onBackClicked()
    }

    private fun handleShareClick(view: View) {
        onShareClicked()
    }

    private fun handleLocationClick(view: View) {
        onLocationClicked()
    }

    private fun handleCallClick(view: View) {
        onCallClicked()
    }
}
