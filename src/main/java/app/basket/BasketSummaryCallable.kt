/*
 * Loads the basket summary only for users who are not guests, reading the guest flag from
 * DataSources before any basket request starts.
 */
package app.basket

import app.basket.di.BasketRepository
import app.errors.GuestApiException
import app.di5.DataSources
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import io.reactivex.Single
import java.util.concurrent.Callable

class BasketSummaryCallable(
    private val basketRepository: BasketRepository,
    private val userRepository: DataSources
) : Callable<Single<BasketSummaryApiModel>> {

    override fun call(): Single<BasketSummaryApiModel> {
        // For a guest the Single fails with GuestApiException and getBasketSummary is never
        // called.
        return userRepository.isGuest().flatMap { isGuest ->
            if (isGuest) Single.error(GuestApiException()) else basketRepository.getBasketSummary()
        }
    }
}
