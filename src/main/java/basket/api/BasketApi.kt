/*
 * Declares Retrofit endpoints for basket calls, each returning an RxJava Single that emits the
 * parsed response once or errors.
 */
package basket.api

import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import com.prinelio.datasource.remote.model.basket.requests.BulkDeleteItemsRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BasketApi {

    @DELETE("basket/promo")
    fun getPromoBasket(): Single<BasketDetailsResponse>

    @HTTP(method = "DELETE", path = "basket/item/bulk", hasBody = true)
    fun deleteBulkItems(@Body bulkDeleteItemsRequest: BulkDeleteItemsRequest): Single<BasketSummaryApiModel>

    /**
     * orderUuid fills the {id} path segment and the flag is appended as a query, e.g.
     * basket/update-order/abc?removeUnAvailableItems=true.
     */
    @PUT("basket/update-order/{id}")
    fun updateOrderBasket(
        @Path("id") orderUuid: String,
        @Query("removeUnAvailableItems") removeUnAvailableItems: Boolean
    ): Single<BasketSummaryApiModel>
}
