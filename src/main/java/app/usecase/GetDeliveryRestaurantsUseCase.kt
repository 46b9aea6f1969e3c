/*
 * Forwards a delivery-restaurant listing request to RecommendationRepository and returns its
 * Single of a restaurant feed response. It adds no filtering, defaults or scheduling of its own.
 */
package app.usecase

import app.feed.repository.RecommendationRepository
import app.menu.domain.RestaurantFeedResponseDomain
import app.menu.domain.RestaurantResponseDomain
import io.reactivex.rxjava3.core.Single

class GetDeliveryRestaurantsUseCase(private val repository: RecommendationRepository) {
    /**
     * Each argument is passed on in the same order, so nullable filters stay null rather than
     * being replaced. Page and pageSize reach the repository unchecked.
     */
    fun getDeliveryRestaurants(
        tag: String?,
        orderingEnabled: Int,
        promosEnabled: Boolean?,
        compact: Int,
        onlinePayment: Boolean?,
        quickDelivery: Boolean?,
        openNow: Boolean?,
        sort: String?,
        areaID: String,
        zoneID: String?,
        page: Int,
        pageSize: Int,
        fleetEnabled: Boolean?, rankingVariant: String?, latitude: Double?, longitude: Double?
    ): Single<RestaurantResponseDomain<RestaurantFeedResponseDomain>> =
        repository.getDeliveryRestaurants(
            tag,
            orderingEnabled,
            promosEnabled,
            compact,
            onlinePayment,
            quickDelivery,
            openNow,
            sort,
            areaID,
            zoneID,
            page,
            pageSize, fleetEnabled, rankingVariant, latitude, longitude
        )
}
