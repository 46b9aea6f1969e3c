/*
 * Adds an item to a group basket as an RxJava Function3: the local BasketItem is converted with
 * toOrderItem and sent with the basket UUID, yielding the updated group summary.
 */
package app.basket

import app.basket.di.BasketRepository
import app.basket.mapper.BasketMapper.toOrderItem
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import io.reactivex.Single
import io.reactivex.functions.Function3

class BasketItemUpdater(
    private val basketRepository: BasketRepository,
) : Function3<String, BasketItem, Unit, Single<GroupBasketSummaryResponse>> {

    override fun apply(basketUUID: String, basketItem: BasketItem, t3: Unit): Single<GroupBasketSummaryResponse> {
        return basketRepository.addItemToGroupBasket(basketUUID, basketItem.toOrderItem())
    }
}
