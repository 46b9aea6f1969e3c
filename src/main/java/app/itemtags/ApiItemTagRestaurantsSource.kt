/*
 * Implements ItemTagRestaurantsSource with DineoutService. Plain fetches call getCategories and
 * tag fetches call getMoods, passing the nullable area, city and size through unchanged.
 */
package app.itemtags

import app.config.source.DineoutService

class ApiItemTagRestaurantsSource(
    private val api: DineoutService
) : ItemTagRestaurantsSource {

    override fun fetchRestaurants(areaUUID: String?, cityUUID: String?, size: Int?) =
            api.getCategories(areaUUID, cityUUID, size)

    override fun fetchRestaurantsByTag(areaUUID: String?, cityUUID: String?, size: Int?) =
            api.getMoods(areaUUID, cityUUID, size)
}
