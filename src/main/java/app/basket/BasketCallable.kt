/*
 * Puts the repository's observeBasket Completable behind a Callable, so the repository is asked
 * for it each time call() runs.
 */
package app.basket

import app.basket.di.BasketRepository
import io.reactivex.Completable
import java.util.concurrent.Callable

class BasketCallable(
    private val basketRepository: BasketRepository,
) : Callable<Completable> {

    override fun call(): Completable {
        return basketRepository.observeBasket()
    }
}
