/*
 * Adapts the repository's basket status lookup into an RxJava Function from a basket UUID to a
 * Single of its status string.
 */
package app.basket

import app.basket.di.BasketRepository
import io.reactivex.Single
import io.reactivex.functions.Function

class BasketByUuidFetcher(
    private val basketRepository: BasketRepository,
) : Function<String, Single<String>> {

    override fun apply(basketUUID: String): Single<String> {
        return basketRepository.getBasketStatus(basketUUID)
    }
}
