/*
 * Contract for loading item-tag restaurant lists, either in general or by tag, filtered by
 * optional area, city and size.
 */
package app.itemtags

import com.prinelio.app.models.ItemTagRestaurantsResponse
import io.reactivex.Observable

interface ItemTagRestaurantsSource {
    fun fetchRestaurants(areaUUID: String?, cityUUID: String?, size: Int?): Observable<List<ItemTagRestaurantsResponse>>
    fun fetchRestaurantsByTag(areaUUID: String?, cityUUID: String?, size: Int?): Observable<List<ItemTagRestaurantsResponse>>
}
