/*
 * Implements the remote data source by passing each call straight to BasketApi and returning that
 * service's Single unchanged, with no mapping or caching.
 */
package basket.remote2

import basket.api.BasketApi
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import com.prinelio.datasource.remote.model.basket.requests.BulkDeleteItemsRequest
import io.reactivex.Single

class BasketRemoteDataSourceImpl(private val apiService: BasketApi) :
    BasketRemoteDataSource {

    /**
     * Basket details are fetched through the service's getPromoBasket call.
     */
    override fun getBasketDetails(): Single<BasketDetailsResponse> =
        apiService.getPromoBasket()

    override fun deleteItems(itemsIds: List<String>): Single<BasketSummaryApiModel> {
        // The whole id list is wrapped in one request body, so every id goes out in a single call.
        val bulkDeleteItemsRequest = BulkDeleteItemsRequest(itemsIds)
        return apiService.deleteBulkItems(bulkDeleteItemsRequest)
    }

    override fun refreshOrderBasket(
        orderUuid: String,
        removeUnAvailableItems: Boolean
    ): Single<BasketSummaryApiModel> {
        return apiService.updateOrderBasket(orderUuid, removeUnAvailableItems)

    }

}
