/*
 * Passes item UUIDs to the repository's deleteItems and returns the resulting basket summary
 * Single.
 */
package basket2

import basket.BasketRepository
import app.basket3.BasketSummary
import io.reactivex.Single

class BasketItemsUseCase(
    private val basketRepository: BasketRepository
) {

    fun fetchBasketItems(itemsUUIDList: List<String>): Single<BasketSummary> {

        return basketRepository.deleteItems(itemsUUIDList);
    }

}
