/*
 * Fetches a group basket's summary by UUID, shaped as an RxJava Function so a stream of basket
 * UUIDs can be mapped to summary requests.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class GroupBasketSummaryFetcher(
    private val basketRepository: BasketRepository,
) : Function<String, Single<GroupBasketSummaryResponse>> {

    override fun apply(basketUUID: String): Single<GroupBasketSummaryResponse> {
        return basketRepository.getGroupBasket(basketUUID)
    }
}
