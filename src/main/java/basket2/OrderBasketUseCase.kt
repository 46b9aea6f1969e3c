/*
 * Forwards an order UUID and the flag for dropping unavailable items to refreshOrderBasket,
 * returning its basket summary Single unchanged.
 */
package basket2

import basket.BasketRepository
import app.basket3.BasketSummary
import io.reactivex.Single

class OrderBasketUseCase(
    private val basketRepository: BasketRepository
) {

    fun fetchOrderBasket(orderUuid: String, removeUnAvailableItems: Boolean): Single<BasketSummary> {
        return basketRepository.refreshOrderBasket(orderUuid, removeUnAvailableItems)
    }

}
