/*
 * Builds the rows of the restaurant filter list from paged feed results. A total count becomes a
 * section header. Each restaurant becomes a card wired to the constructor callbacks. Any other
 * result, including a null placeholder for a page not yet loaded, becomes a spacing model. The
 * limited-tracking and sponsored-flag settings are read from the shared state each time a model is
 * built.
 */
package com.prinelio.app.layers.presentation.features.restaurantsFilter

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.prinelio.app.epoxy.SpacingEpoxyModel
import domain.DeliverySectionHeaderDomain
import feed.FeedRestaurantResponseDomain
import feed.FeedResult
import app.epoxy.models.FeedRestaurantModel
import app.epoxy.models.SectionHeaderModelV2

class RestaurantFilterEpoxyController(
    private val state: RestaurantsFilterState,
    private val restaurantsHeaderTitle: String,
    val logSwipePhotos: (String, String) -> Unit,
    private val onRestaurantClick: (FeedRestaurantResponseDomain.RestaurantDomain, Int) -> Unit,
    private val onDishClicked: (restaurantShortCode: String, productUuid: String) -> Unit,
    private val onVisibilityStateChanged: (
        Int,
        FeedRestaurantResponseDomain.RestaurantDomain?,
        Int
    ) -> Unit
) : PagingDataEpoxyController<FeedResult>() {

    /**
     * The listeners capture currentPosition, so callbacks report the adapter position the item had
     * when its model was built.
     */
    override fun buildItemModel(
        currentPosition: Int,
        item: FeedResult?
    ): EpoxyModel<*> {
        return when (item) {
            is FeedResult.FeedResultTotal -> {
                // The title joins the total and the supplied text with a space, so a total of 12
                // and "restaurants" gives "12 restaurants". The fixed key gives the header a
                // single identity.
                SectionHeaderModelV2()
                    .setKey("reesturatns-header")
                    .setHeader(DeliverySectionHeaderDomain(title = "${item.total} $restaurantsHeaderTitle"))
            }

            is FeedResult.FeedResultRestaurant -> {
                val restaurant = item.restaurantDomain
                // The model id is the restaurant's shortCode, so Epoxy treats two items with the
                // same short code as the same model.
                FeedRestaurantModel()
                    .key(restaurant.shortCode)
                    .restaurant(restaurant)
                    .limitedTracking(state.isLimitedTrackingEnabled)
                    .showSponsoredFlag(state.isSponsoredFlagEnabled)
                    .onRetryListener { onRestaurantClick(restaurant, currentPosition) }
                    .setKeyValueListener { restautantUUID, restaurantName ->
                        logSwipePhotos(restautantUUID, restaurantName)
                    }
                    .onRestaurantClickListener { restaurant, foodItem ->
                        onDishClicked(restaurant.shortCode.orEmpty(), foodItem.uuid.orEmpty())
                    }
                    .onVisibilityChangedListener { _, _, visibilityState ->
                        onVisibilityStateChanged(
                            visibilityState,
                            restaurant,
                            currentPosition
                        )
                    }
            }

            else -> {
                // The id comes from the item's hash, and a null item hashes to 0, so every null
                // placeholder gets the id "folders-header0".
                SpacingEpoxyModel().id("folders-header"+item.hashCode())
            }
        }
    }
}
