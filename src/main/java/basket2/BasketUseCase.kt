/*
 * Exposes the repository's basket details unchanged, as a nullable Single of the basket summary.
 */
package basket2

import basket.BasketRepository
import app.basket3.BasketSummary
import io.reactivex.Single

class BasketUseCase (private val basketRepository: BasketRepository) {

    fun fetchBasket(): Single<BasketSummary>? {
        return basketRepository.getBasketDetails()
    }

}
