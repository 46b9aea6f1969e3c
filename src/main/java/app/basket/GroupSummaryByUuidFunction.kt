/*
 * Turns a group UUID into the repository's lockGroupBasket request, exposed as an RxJava Function
 * that returns the group summary.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class GroupSummaryByUuidFunction(private val basketRepository: BasketRepository) : Function<String, Single<GroupBasketSummaryResponse>> {
    /**
     * Each apply call delegates once, and nothing is cached here.
     */
    override fun apply(groupUUID: String): Single<GroupBasketSummaryResponse> {
        return basketRepository.lockGroupBasket(groupUUID)
    }
}
