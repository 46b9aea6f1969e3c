/*
 * Pairs the order details with the current user's info. User info is fetched first, then
 * getOrderDetails runs with the repeat-order flag.
 */
package app.basket

import app.basket.di.BasketRepository
import app.di5.DataSources
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.remote.model.order.OrderDetails
import io.reactivex.Single
import io.reactivex.functions.Function

class OrderUserLoader(private val basketRepository: BasketRepository, private val userRepository: DataSources) : Function<Boolean, Single<Pair<OrderDetails, UserInfo>>> {
    override fun apply(isRepeatOrder: Boolean): Single<Pair<OrderDetails, UserInfo>> {
        // The two requests run one after the other, not in parallel. A failure in either ends the
        // Single, and the Pair puts the order details first.
        return userRepository.fetchUserInfo()
            .flatMap { userInfo ->
                basketRepository.getOrderDetails(isRepeatOrder).map { orderDetails ->
                    Pair(orderDetails, userInfo)
                }
            }
    }
}
