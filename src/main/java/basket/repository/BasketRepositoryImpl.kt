/*
 * Fetches, deletes from and refreshes a basket through the remote data source, then converts each
 * returned result to a BasketSummary with toBasketSummaryDomain. Each method makes one remote call
 * inside a Single, so errors from the data source reach the caller unchanged.
 */
package basket.repository

import app.basket3.BasketSummary
import basket.BasketRepository
import basket.mapper.toBasketSummaryDomain
import basket.remote2.BasketRemoteDataSource
import io.reactivex.Single

class BasketRepositoryImpl(private val remoteDataSource: BasketRemoteDataSource) :
    BasketRepository {
    override fun getBasketDetails(): Single<BasketSummary> {
        return remoteDataSource
            .getBasketDetails()
            .map { it.toBasketSummaryDomain() }
    }

    override fun deleteItems(itemsIds: List<String>): Single<BasketSummary> {
        return remoteDataSource
            .deleteItems(itemsIds)
            .map { it.toBasketSummaryDomain() }
    }

    /**
     * removeUnAvailableItems is passed straight to the data source, and no items are filtered in
     * this class.
     */
    override fun refreshOrderBasket(
        orderUuid: String,
        removeUnAvailableItems: Boolean
    ): Single<BasketSummary> {
        return remoteDataSource
            .refreshOrderBasket(orderUuid, removeUnAvailableItems)
            .map { it.toBasketSummaryDomain() }
    }
}
