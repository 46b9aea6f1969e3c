/*
 * Exposes the repository's order details lookup as an RxJava Function from an order UUID to a
 * Single of OrderDetails.
 */
package app.order

import com.prinelio.datasource.remote.model.order.OrderDetails
import io.reactivex.Single
import io.reactivex.functions.Function
import orders.data.OrderRepository

class OrderDetailsFunction(private val orderRepository: OrderRepository) :
    Function<String, Single<OrderDetails>> {
    override fun apply(orderUUID: String): Single<OrderDetails> =
        orderRepository.getOrderDetails(orderUUID)
}
