package app.basket

import app.basket.di.BasketRepository
import app.errors.GuestApiException
import app.basket3.BasketSummary
import app.di5.DataSources
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2

class BasketSummaryFacade(private val basketRepository: BasketRepository, private val userRepository: DataSources) {
    val basketCheckout: b_2
        get() = basketRepository.observeBasket()

    /**
     * getItemDetails calls deleteBasketItem, so invoking it removes the item rather than only
     * reading it.
     */
    fun getItemDetails(itemUUID: String): w_2<BasketSummary> {
        return basketRepository.deleteBasketItem(itemUUID)
    }

    fun requestBasketSummary(): w_2<BasketSummary> {
        // Guests get a GuestApiException without any repository call.
        return userRepository.isGuest().flatMap { isGuest ->
            if (isGuest) w_2.error(GuestApiException()) else basketRepository.getBasketSummaryForUi()
        }
    }
}
