/*
 * Searches for restaurants related to a given category and restaurant within an area and zone,
 * passing the page and page size unchanged to the delivery repository's getRelatedRestaurants.
 */
package app.providers

import app.di.providers.DeliveryRepository
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import io.reactivex.Single

class RestaurantSearchProvider(private val repository: DeliveryRepository) {

    fun searchRestaurants(
        areaID: String,
        zoneID: String,
        category: String,
        restaurant: String,
        page: Int,
        pageSize: Int
    ): Single<RestaurantResponse<RestaurantSearchResponse>> =
        repository.getRelatedRestaurants(areaID, zoneID, category, restaurant, page, pageSize)
}
