/*
 * Groups three basket calls behind one object: a Completable from observeBasket, a delete by item
 * UUID returning a BasketSummary, and a UI summary behind a guest check.
 */
package app.basket

import app.basket.di.BasketRepository
import app.errors.GuestApiException
import app.basket3.BasketSummary
import app.di5.DataSources
import io.reactivex.Completable
import io.reactivex.Single

class BasketSummaryFacade(private val basketRepository: BasketRepository, private val userRepository: DataSources) {
    /**
     * Each read of this property asks the repository for a new Completable.
     */
    val basketCheckout: Completable
        get() = basketRepository.observeBasket()

    fun getItemDetails(itemUUID: String): Single<BasketSummary> {
        return basketRepository.deleteBasketItem(itemUUID)
    }

    fun requestBasketSummary(): Single<BasketSummary> {
        // Guests get GuestApiException; everyone else gets getBasketSummaryForUi.
        return userRepository.isGuest().flatMap { isGuest ->
            if (isGuest) Single.error(GuestApiException()) else basketRepository.getBasketSummaryForUi()
        }
    }
}
