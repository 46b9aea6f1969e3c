/*
 * Exposes the repository's order status lookup as an RxJava Function from an order UUID to a
 * Single of OrderStatusDetails.
 */
package app.order

import com.prinelio.app.models.OrderStatusDetails
import io.reactivex.Single
import io.reactivex.functions.Function
import orders.data.OrderRepository

class OrderStatusFunction(private val orderRepository: OrderRepository) :
    Function<String, Single<OrderStatusDetails>> {
    override fun apply(orderUUID: String): Single<OrderStatusDetails> =
        orderRepository.getOrderStatus(orderUUID)
}
