/*
 * Wraps the repository's cancel call as an RxJava BiFunction, passing the order UUID and cancel
 * body through unchanged and returning the repository's Completable.
 */
package app.order

import com.prinelio.datasource.remote.model.others.OrderCancelBody
import io.reactivex.Completable
import io.reactivex.functions.BiFunction
import orders.data.OrderRepository

class OrderCancelFunction(private val orderRepository: OrderRepository): BiFunction<String, OrderCancelBody, Completable>{
    override fun apply(orderUUID: String, orderCancelBody: OrderCancelBody): Completable {
        return orderRepository.cancelOrder(orderUUID, orderCancelBody)
    }
}
