/*
 * Exposes the repository's compact basket lookup as a Callable, so each call() asks the repository
 * for a new Single of BasketCompact.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.app.layers.entities.basket.domain.BasketCompact
import io.reactivex.Single
import java.util.concurrent.Callable

class BasketCompactCallable(
    private val basketRepository: BasketRepository,
) : Callable<Single<BasketCompact>> {

    override fun call(): Single<BasketCompact> {
        return basketRepository.getCompactBasket()
    }
}
