/*
 * A callable item search within a zone. invoke and searchItems both return the same repository
 * call, so code holding either the function type or the class gets identical results. Paging is
 * set by page and pageSize, which are passed through unchecked.
 */
package app.restaurantsearch

import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.others.SearchItemsResponse
import io.reactivex.Observable
import restaurant.data.RestaurantRepository

class SearchItemsFunction(private val repository: RestaurantRepository) : (String, String, Int, Int) -> Observable<RestaurantResponse<SearchItemsResponse>> {
    override fun invoke(
        query: String,
        zoneUUID: String,
        page: Int,
        pageSize: Int
    ): Observable<RestaurantResponse<SearchItemsResponse>> {
        return searchItems(query, zoneUUID, page, pageSize)
    }

    fun searchItems(query: String, zoneUUID: String, page: Int, pageSize: Int): Observable<RestaurantResponse<SearchItemsResponse>> {
        return repository.searchItems(query, zoneUUID, page, pageSize)
    }

}
