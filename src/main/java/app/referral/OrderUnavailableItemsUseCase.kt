/*
 * Fetches the unavailable items of an order through OrderApi.
 */
package app.referral

import io.reactivex.Single
import app.domain.UnavailableItemsDomain
import app.order.api.OrderApi

class OrderUnavailableItemsUseCase (private val orderRepository: OrderApi)
{
    /**
     * An empty UUID never reaches the repository; the caller gets an error Single carrying
     * IllegalArgumentException instead.
     */
    fun getUnAvailableItems(orderUUID: String) : Single<UnavailableItemsDomain> =
        if (orderUUID.isNotEmpty())  orderRepository.getUnAvailableItems(orderUUID) else Single.error(IllegalArgumentException())
}
