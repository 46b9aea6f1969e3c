/*
 * Joins a group basket by sending the user name and one BasketItem, mapped to an order item,
 * inside a JoinGroupBasketRequest. It takes three inputs, so it fits Function3 combiners such as
 * zip.
 */
package app.basket

import app.basket.di.BasketRepository
import app.basket.mapper.BasketMapper.toOrderItem
import com.prinelio.app.layers.entities.basket.requests.JoinGroupBasketRequest
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import io.reactivex.Single
import io.reactivex.functions.Function3

class JoinGroupBasketLoader(
    private val basketRepository: BasketRepository
): Function3<String, String, BasketItem, Single<GroupBasketSummaryResponse>> {

    override fun apply(basketUUID: String, userName: String, basketItem: BasketItem): Single<GroupBasketSummaryResponse> {
        // The third request argument is always passed as true here.
        return basketRepository.joinGroupBasket(basketUUID, JoinGroupBasketRequest(userName, basketItem.toOrderItem(), true))
    }
}
