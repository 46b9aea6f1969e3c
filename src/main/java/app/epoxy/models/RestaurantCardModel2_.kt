package app.epoxy.models

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.prinelio.app.R
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.restaurant.Restaurant

/**
 * Epoxy's generated form of RestaurantCardModel2, written by hand as no annotation processor runs:
 * the card's layout and holder, and its attributes set one call at a time.
 */
class RestaurantCardModel2_ : RestaurantCardModel2() {
    private var onVisibilityStateChanged: OnModelVisibilityStateChangedListener<RestaurantCardModel2_, RestaurantCardHolder>? = null

    override fun getDefaultLayout() = R.layout.row_delivery_restaurant_v2

    // DeliveryRestaurantModelV2 binds the same layout with another holder: 0 makes Epoxy give this class a view type of
    // its own, so the activity's shared view pool hands neither model the other's views.
    override fun getViewType() = 0

    override fun createNewHolder(parent: android.view.ViewParent) = RestaurantCardHolder()

    fun restaurant(restaurant: Restaurant) = apply { onMutation(); this.restaurant = restaurant }

    fun userZoneUuid(userZoneUuid: String) = apply { onMutation(); userZoneUUID = userZoneUuid }

    fun socialValidation(socialValidation: SocialValidationResponse) = apply { onMutation(); this.socialValidation = socialValidation }

    fun onRestaurantClick(onRestaurantClick: () -> Unit) = apply { onMutation(); this.onRestaurantClick = onRestaurantClick }

    fun onSwipePhoto(onSwipePhoto: (Restaurant) -> Unit) = apply { onMutation(); this.onSwipePhoto = onSwipePhoto }

    fun onDishClick(onDishClick: (Restaurant, MenuItem) -> Unit) = apply { onMutation(); this.onDishClick = onDishClick }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<RestaurantCardModel2_, RestaurantCardHolder>) =
        apply { onMutation(); onVisibilityStateChanged = listener }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: RestaurantCardHolder) {
        onVisibilityStateChanged?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }
}
