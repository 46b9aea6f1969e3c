/*
 * Declares the network-facing basket calls, which mirror the repository's three operations but
 * return raw API models instead of BasketSummary.
 */
package basket.remote2

import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import io.reactivex.Single

interface BasketRemoteDataSource {
    fun getBasketDetails(): Single<BasketDetailsResponse>
    fun deleteItems(itemsIds: List<String>): Single<BasketSummaryApiModel>
    fun refreshOrderBasket(
        orderUuid: String,
        removeUnAvailableItems: Boolean
    ): Single<BasketSummaryApiModel>

}
