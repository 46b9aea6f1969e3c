/*
 * Wraps the repository's group basket summary request in a Callable, so the Single is obtained
 * only when call runs, for example inside a deferred source.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import io.reactivex.Single
import java.util.concurrent.Callable

class GroupSummaryLoader(private val basketRepository: BasketRepository) : Callable<Single<GroupBasketSummaryResponse>> {
    override fun call(): Single<GroupBasketSummaryResponse> {
        return basketRepository.getGroupBasketSummary()
    }
}
