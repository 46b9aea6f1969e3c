/*
 * Wraps closeGroupBasket as a Function from a basket UUID to the group basket summary that the
 * repository returns, for use in RxJava chains.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class CloseGroupBasketLoader(private val basketRepository: BasketRepository): Function<String, Single<GroupBasketSummaryResponse>> {

    override fun apply(basketUUID: String): Single<GroupBasketSummaryResponse> {
        return basketRepository.closeGroupBasket(basketUUID)
    }
}
