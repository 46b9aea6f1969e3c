/*
 * Exposes the repository's shared order lookup as an RxJava Function keyed by the order short
 * code, returning a Single of SharedOrderResponse.
 */
package app.order

import com.prinelio.app.layers.entities.sharedOrder.SharedOrderResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import orders.data.OrderRepository

class SharedOrderFunction(private val orderRepository: OrderRepository) :
    Function<String, Single<SharedOrderResponse>> {
    override fun apply(orderShortCode: String): Single<SharedOrderResponse> =
        orderRepository.getSharedOrder(orderShortCode)

}
