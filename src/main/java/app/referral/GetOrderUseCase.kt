/*
 * Fetches an order's details through OrderApi, or returns an IllegalArgumentException error Single
 * if the UUID is empty.
 */
package app.referral

import io.reactivex.Single
import app.domain.OrderDetailsDomain
import app.order.api.OrderApi

class GetOrderUseCase (private val orderRepository: OrderApi)
{
    fun getOrder(orderUUID: String) : Single<OrderDetailsDomain> =
        if (orderUUID.isNotEmpty()) orderRepository.getOrder(orderUUID) else Single.error(IllegalArgumentException())
}
