/*
 * Declares the basket operations in domain terms, and each one answers with an RxJava Single of
 * BasketSummary.
 */
package basket

import app.basket3.BasketSummary
import io.reactivex.Single

interface BasketRepository {
    fun getBasketDetails(): Single<BasketSummary>
    fun deleteItems(itemsIds: List<String>): Single<BasketSummary>
    fun refreshOrderBasket(
        orderUuid: String,
        removeUnAvailableItems: Boolean
    ): Single<BasketSummary>

}
