/*
 * Declares the order operations the app calls on the backend, as RxJava types. Reads return a
 * Single of the response model. Writes such as cancelling, payment updates and address changes
 * return a Completable that signals only success or an error.
 */
package app.orders

import com.prinelio.app.layers.entities.order.myorders.MyOrdersBody
import com.prinelio.app.layers.entities.order.myorders.MyOrdersResponse
import com.prinelio.app.layers.entities.sharedOrder.SharedOrderResponse
import com.prinelio.app.models.OrderStatusDetails
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.order.TripDetails
import com.prinelio.datasource.remote.model.others.OrderCancelBody
import com.prinelio.datasource.remote.model.others.UpdateOrderPaymentBody
import com.prinelio.datasource.remote.model.referral.ReferralsResponse

import io.reactivex.Completable
import io.reactivex.Single

interface OrderApi {
    fun getOrderDetails(orderUUID: String): Single<OrderDetails>

    fun fetchOrderDetails(orderUUID: String): Single<OrderDetails>

    fun getOrderStatus(orderUUID: String): Single<OrderStatusDetails>

    fun getSharedOrder(orderShortCode: String): Single<SharedOrderResponse>

    fun getMyOrders(body: MyOrdersBody): Single<MyOrdersResponse>

    /**
     * In OrderApiImpl, a cancellation the backend rejects, or that fails as a bad request, errors
     * with BadRequestException.
     */
    fun cancelOrder(
        orderUUID: String,
        orderCancelBody: OrderCancelBody
    ): Completable

    fun getTripDetails(tripUUID: String): Single<TripDetails>

    fun updateOrderPayment(
        orderUUID: String,
        updateOrderPaymentBody: UpdateOrderPaymentBody
    ): Completable

    fun getReferrals(referrCode: String): Single<ReferralsResponse>

    /**
     * Takes the address parts as separate strings; OrderApiImpl bundles them into one OrderAddress
     * body.
     */
    fun updateOrderAddress(
        orderUUID: String,
        address: String,
        buildingNumber: String,
        floor: String,
        apartmentNumber: String
    ): Completable

}
