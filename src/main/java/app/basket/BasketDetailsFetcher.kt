/*
 * Wraps the repository's basket details request in a Callable; each call() returns the
 * repository's Single of BasketDetailsResponse without changing it.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import io.reactivex.Single
import java.util.concurrent.Callable

class BasketDetailsFetcher(
    private val basketRepository: BasketRepository,
) : Callable<Single<BasketDetailsResponse>> {

    override fun call(): Single<BasketDetailsResponse> {
        return basketRepository.getBasketDetails()
    }
}
