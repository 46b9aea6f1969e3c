package app.referral

import io.reactivex.Single
import app.domain.OrderDetailsDomain as OrderDetails2
import app.order.api.OrderApi

class GetOrderUseCase (private val orderRepository: OrderApi)
{
    /**
     * An empty UUID fails with IllegalArgumentException before any API call.
     */
    fun getOrder(orderUUID: String) : Single<OrderDetails2> =
        if (orderUUID.isNotEmpty()) orderRepository.getOrder(orderUUID) else Single.error(IllegalArgumentException())
}
