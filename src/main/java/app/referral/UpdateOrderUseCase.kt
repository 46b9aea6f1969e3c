/*
 * Triggers an order update through OrderApi, or returns an IllegalArgumentException error Single
 * if the UUID is empty.
 */
package app.referral

import io.reactivex.Single
import app.domain.OrderDomain
import app.order.api.OrderApi

class UpdateOrderUseCase (private val orderRepository: OrderApi)
{
    fun updateOrder(orderUUID: String) : Single<OrderDomain> =
        if (orderUUID.isNotEmpty()) orderRepository.updateOrder(orderUUID) else Single.error(IllegalArgumentException())
}
