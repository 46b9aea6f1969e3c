/*
 * Builds, only when call runs, the Single returned by the basket repository's clearBasket, and
 * hands it back unchanged.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import io.reactivex.Single
import java.util.concurrent.Callable

class BasketDetailsCallable(private val basketRepository: BasketRepository) :
    Callable<Single<BasketDetailsResponse>> {
    override fun call(): Single<BasketDetailsResponse> {
        return basketRepository.clearBasket()
    }
}
