package basket

import app.basket3.BasketSummary
import io.reactivex.Single as w_2

/**
 * Has the same operations as BasketRemoteDataSource, but each one yields BasketSummary.
 */
interface BasketRepository {
    fun getBasketDetails(): w_2<BasketSummary>
    fun deleteItems(itemsIds: List<String>): w_2<BasketSummary>
    fun refreshOrderBasket(
        orderUuid: String,
        removeUnAvailableItems: Boolean
    ): w_2<BasketSummary>

}
