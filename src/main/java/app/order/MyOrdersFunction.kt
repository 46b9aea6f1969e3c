/*
 * Loads the user's order list for a request body, but only for signed-in users. The guest check
 * runs first, and a guest gets a UserIsGuestError instead of any repository call.
 */
package app.order

import com.prinelio.app.layers.entities.order.myorders.MyOrdersBody
import com.prinelio.app.layers.entities.order.myorders.MyOrdersResponse
import com.prinelio.datasource.user.model.UserIsGuestError
import app.di5.DataSources
import io.reactivex.Single
import io.reactivex.functions.Function
import orders.data.OrderRepository

class MyOrdersFunction(
    private val userRepository: DataSources,
    private val orderRepository: OrderRepository
) :
    Function<MyOrdersBody, Single<MyOrdersResponse>> {
    override fun apply(body: MyOrdersBody): Single<MyOrdersResponse> {
        // flatMap defers the fetch, so getMyOrders is reached only after isGuest emits false.
        return userRepository.isGuest().flatMap {
            if (it) {
                Single.error(UserIsGuestError())
            } else {
                orderRepository.getMyOrders(body)
            }
        }
    }
}
