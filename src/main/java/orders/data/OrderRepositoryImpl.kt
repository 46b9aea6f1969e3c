/*
 * Implements the order repository by forwarding every OrderApi call unchanged to an injected
 * remote source and returning its RxJava Single or Completable as is. Nothing is cached, mapped or
 * retried here, so callers see the remote source's results and errors directly.
 */
package orders.data

import app.orders.OrderApi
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

/**
 * remoteDataSource is the only state; OrderDataModule passes in the OrderApiImpl it builds.
 */
class OrderRepositoryImpl(private val remoteDataSource: OrderApi) : OrderRepository {
    override fun getOrderDetails(orderUUID: String): Single<OrderDetails> {
        return remoteDataSource.getOrderDetails(orderUUID)
    }

    override fun getOrderStatus(orderUUID: String): Single<OrderStatusDetails> {
        return remoteDataSource.getOrderStatus(orderUUID)
    }

    override fun getMyOrders(body: MyOrdersBody): Single<MyOrdersResponse> {
        return remoteDataSource.getMyOrders(body)
    }

    override fun cancelOrder(
        orderUUID: String,
        orderCancelBody: OrderCancelBody
    ): Completable {
        // The UUID and cancel body go through untouched; completion or failure comes from the
        // remote source.
        return remoteDataSource.cancelOrder(orderUUID, orderCancelBody)
    }

    override fun getTripDetails(tripUUID: String): Single<TripDetails> {
        return remoteDataSource.getTripDetails(tripUUID)
    }

    override fun updateOrderPayment(
        orderUUID: String,
        updateOrderPaymentBody: UpdateOrderPaymentBody
    ): Completable {
        return remoteDataSource.updateOrderPayment(orderUUID, updateOrderPaymentBody)
    }

    /**
     * The code is passed as given, with no trimming or empty check.
     */
    override fun getReferrals(referrCode: String): Single<ReferralsResponse> {
        return remoteDataSource.getReferrals(referrCode)
    }

    override fun updateOrderAddress(
        orderUUID: String, address: String, buildingNumber: String, floor: String,
        apartmentNumber: String
    ): Completable {
        // Arguments keep the same order; since all five are Strings, swapping two would still
        // compile, so keep this order matched to the interface.
        return remoteDataSource.updateOrderAddress(
            orderUUID,
            address,
            buildingNumber,
            floor,
            apartmentNumber
        )
    }

    /**
     * fetchOrderDetails and getOrderDetails share a signature but forward to separate remote
     * methods, so they stay distinct here.
     */
    override fun fetchOrderDetails(orderUUID: String): Single<OrderDetails> {
        return remoteDataSource.fetchOrderDetails(orderUUID)
    }

    /**
     * Looks up a shared order by its short code rather than by a UUID.
     */
    override fun getSharedOrder(orderShortCode: String): Single<SharedOrderResponse> {
        return remoteDataSource.getSharedOrder(orderShortCode)
    }
}
