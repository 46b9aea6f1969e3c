/*
 * A callable search use case. invoke forwards its five arguments to searchRestaurants, which asks
 * the repository for one page of restaurant results that match a query within a city and an area.
 * The result arrives wrapped in RestaurantResponse on an Observable.
 */
package app.restaurantsearch

import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import io.reactivex.Observable
import restaurant.data.RestaurantRepository

class RestaurantSearchFunction(private val repository: RestaurantRepository) :
    (String, Int, Int, String, String) -> Observable<RestaurantResponse<RestaurantSearchResponse>> {

    override fun invoke(
        query: String,
        page: Int,
        pageSize: Int,
        cityUUID: String,
        areaUUID: String
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        return searchRestaurants(query, page, pageSize, cityUUID, areaUUID)
    }

    fun searchRestaurants(
        query: String,
        page: Int,
        pageSize: Int,
        cityUUID: String,
        areaUUID: String
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        // The repository receives areaUUID before cityUUID, the reverse of this method's own
        // parameter order.
        return repository.searchRestaurantsByQuery(query, page, pageSize, areaUUID, cityUUID)
    }

}
