/*
 * Turns the repository's bulk delete into an RxJava Function: each list of item UUIDs becomes one
 * deleteBasketItems request that yields a BasketSummary.
 */
package app.basket

import app.basket.di.BasketRepository
import app.basket3.BasketSummary
import io.reactivex.Single
import io.reactivex.functions.Function

class BasketItemsLoader(private val basketRepository: BasketRepository) :
    Function<List<String>, Single<BasketSummary>> {
    override fun apply(itemsUUIDList: List<String>): Single<BasketSummary> {
        // The list is copied into a mutable one for deleteBasketItems, so the caller's list is not
        // passed on.
        return basketRepository.deleteBasketItems(itemsUUIDList.toMutableList())
    }
}
