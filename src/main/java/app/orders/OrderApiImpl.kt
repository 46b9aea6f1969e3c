/*
 * Implements OrderApi by delegating each call to OrderService, mostly passing its Single or
 * Completable through unchanged. Only cancelOrder adds logic. It receives the raw Retrofit
 * Response and runs it through CancelOrderMapper. That mapper turns a body code of "REJECTED" or a
 * bad-request HTTP status into BadRequestException, passes other HTTP failures on as
 * HttpException, and otherwise completes. getReferrals and updateOrderAddress build their request
 * bodies from plain arguments.
 */
package app.orders

import app.config.source.OrderService
import app.errors.BadRequestException
import com.prinelio.app.layers.entities.order.address.OrderAddress
import com.prinelio.app.layers.entities.order.myorders.MyOrdersBody
import com.prinelio.app.layers.entities.order.myorders.MyOrdersResponse
import com.prinelio.app.models.OrderStatusDetails
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.others.OrderActionResponse
import com.prinelio.datasource.remote.model.others.OrderCancelBody
import com.prinelio.datasource.remote.model.others.UpdateOrderPaymentBody
import com.prinelio.datasource.remote.model.referral.ReferralsRequest
import com.prinelio.datasource.remote.model.referral.ReferralsResponse

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single

import retrofit2.HttpException
import retrofit2.Response

class OrderApiImpl(private val api: OrderService) : OrderApi {

    /**
     * A stateless singleton function object, so flatMapCompletable can take it directly as its
     * mapper.
     */
    object CancelOrderMapper : (Response<OrderActionResponse>) -> CompletableSource {
        override fun invoke(it: Response<OrderActionResponse>): CompletableSource =
            if (it.isSuccessful) {
                // A successful response must carry a body here. If the body is empty, !! throws
                // NullPointerException, which flatMapCompletable delivers downstream as an error.
                if ("REJECTED" == (it.body()!!).code)
                    Completable.error(BadRequestException())
                else
                    Completable.complete()
            } else
                HttpException(it).let { throwable ->
                    if (BadRequestException.isBadRequest(throwable))
                        Completable.error(BadRequestException())
                    else
                        Completable.error(throwable)
                }
    }


    /**
     * Calls resumeOrder on the service, while fetchOrderDetails below is the one that calls
     * getOrderDetails.
     */
    override fun getOrderDetails(orderUUID: String) =
            api.resumeOrder(orderUUID)

    override fun fetchOrderDetails(orderUUID: String): Single<OrderDetails> =
            api.getOrderDetails(orderId = orderUUID)

    override fun getOrderStatus(orderUUID: String): Single<OrderStatusDetails> =
        api.getOrderStatusDetails(orderUUID)

    override fun getSharedOrder(orderShortCode: String) =
        api.getSharedOrder(orderShortCode = orderShortCode)


    override fun getMyOrders(body: MyOrdersBody): Single<MyOrdersResponse> =
        api.getMyOrders(body)


    override fun cancelOrder(
        orderUUID: String,
        orderCancelBody: OrderCancelBody
    ): Completable =
            api.cancelOrder(
                orderUUID,
                orderCancelBody
            )
                .flatMapCompletable(CancelOrderMapper)

    override fun getTripDetails(tripUUID: String) =
        api.getTripLocation(tripUUID)


    override fun updateOrderPayment(
        orderUUID: String,
        updateOrderPaymentBody: UpdateOrderPaymentBody
    ): Completable =
            api.updateOrderPayment(
                orderUUID,
                updateOrderPaymentBody
            )

    override fun getReferrals(referrCode: String): Single<ReferralsResponse> =
        api.updateReferrals(
            ReferralsRequest(referrCode)
        )

    override fun updateOrderAddress(
        orderUUID: String,
        address: String,
        buildingNumber: String,
        floor: String,
        apartmentNumber: String
    ): Completable =
            api.updateOrderAddress(
                orderUUID,
                OrderAddress(address, buildingNumber, floor, apartmentNumber)
            )
}
