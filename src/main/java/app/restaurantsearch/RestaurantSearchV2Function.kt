/*
 * A callable use case for the second search variant. It takes only a query, a city and an area,
 * has no paging, and forwards the call to searchRestaurantsV2.
 */
package app.restaurantsearch

import com.prinelio.app.models.RestaurantSearchV2Response
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import io.reactivex.Observable
import restaurant.data.RestaurantRepository

class RestaurantSearchV2Function(private val repository: RestaurantRepository) :
    (String, String, String) -> Observable<RestaurantResponse<RestaurantSearchV2Response>> {
    override fun invoke(
        query: String,
        cityUUID: String,
        areaUUID: String
    ): Observable<RestaurantResponse<RestaurantSearchV2Response>> {
        // City and area are passed in the same order as they are received.
        return repository.searchRestaurantsV2(query, cityUUID, areaUUID)
    }
}
