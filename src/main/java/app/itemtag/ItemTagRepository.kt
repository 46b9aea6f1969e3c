/*
 * The contract for loading item-tag restaurant lists for an area, a city and a size, each of which
 * may be null. Both methods emit the lists through an RxJava Observable.
 */
package app.itemtag

import com.prinelio.app.models.ItemTagRestaurantsResponse
import io.reactivex.Observable

interface ItemTagRepository {

    fun fetchItemTagRestaurantsCached(
        areaUUID: String?,
        cityUUID: String?,
        size: Int?
    ): Observable<List<ItemTagRestaurantsResponse>>

    fun fetchItemTagRestaurants(
        areaUUID: String?,
        cityUUID: String?,
        size: Int?
    ): Observable<List<ItemTagRestaurantsResponse>>
}
