/*
 * Shows the restaurant header of a basket: the name, a circle-cropped thumbnail logo that opens
 * the restaurant screen, and an optional add-items button whose action the caller supplies.
 */
package app.basket4

import androidx.core.view.isVisible
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.ui.binding.BasketRestaurantBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.views.activities.RestaurantActivity
import util.ext.ImageLoader

@EpoxyModelClass
@Suppress("Deprecation")
abstract class BasketRestaurantItem : ViewBindingEpoxyModel<BasketRestaurantBinding>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var basketRestaurantViewData: BasketRestaurantViewData

    @EpoxyAttribute
    lateinit var onAddItemClick: () -> Unit

    @EpoxyAttribute
    @JvmField
    var isShowAddItems : Boolean = true

    /**
     * Drops the logo and button listeners through clearClickListener, so a reused view keeps no
     * stale handler.
     */
    override fun BasketRestaurantBinding.bindBinding() {
        binding.logo.clearClickListener()
        binding.addItemsButton.clearClickListener()
    }

    override fun BasketRestaurantBinding.onBindBinding() {
        binding.addItemsButton.isVisible = isShowAddItems
        val data = basketRestaurantViewData
        binding.restaurantName.text = data.restaurantName
        ImageLoader.load(
            binding.logo, PhotoUrl.buildWithDefaults(
                data.restaurantLogo, PhotoUrl.PhotoVersion.Thumbnail
            ),
            circleCrop = true
        )
        // The short code is read from the property when the logo is tapped, not captured at bind
        // time, and "Basket" is passed as the last argument.
        binding.logo.setOnClickListener { view ->
            RestaurantActivity.startWithShortCode(
                view.context, basketRestaurantViewData.restaurantShortCode, null, "Basket"
            )
        }
        binding.addItemsButton.setOnClickListener { onAddItemClick() }
    }
}
