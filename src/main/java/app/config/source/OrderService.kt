/*
 * Declares Retrofit endpoints for orders: details and live state, shared orders, order history,
 * post-order feedback, cancelling, changing payment or address, trip location, referrals and
 * resuming. Paths that start with a slash replace the base URL's path and go to the host root,
 * while cancelOrder's relative path resolves under the base URL. Only cancelOrder wraps its result
 * in Response. The other Single methods signal a non-2xx status with an HttpException, and the
 * Completable methods complete only on success.
 */
package app.config.source

import com.prinelio.app.layers.entities.order.address.OrderAddress
import com.prinelio.app.layers.entities.order.feedback.remote.OrderFeedbackResponse
import com.prinelio.app.layers.entities.order.myorders.MyOrdersBody
import com.prinelio.app.layers.entities.order.myorders.MyOrdersResponse
import com.prinelio.app.layers.entities.sharedOrder.SharedOrderResponse
import com.prinelio.app.models.OrderFeedbackRequest
import com.prinelio.app.models.OrderStatusDetails
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.order.TripDetails
import com.prinelio.datasource.remote.model.others.OrderActionResponse
import com.prinelio.datasource.remote.model.others.OrderCancelBody
import com.prinelio.datasource.remote.model.others.UpdateOrderPaymentBody
import com.prinelio.datasource.remote.model.referral.ReferralsRequest
import com.prinelio.datasource.remote.model.referral.ReferralsResponse
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Calendar
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderService {

  @GET("/api/order-svc/2.0/order/{OrderUUID}/details")
  fun getOrderDetails(@Path("OrderUUID") orderId: String): Single<OrderDetails>

  @GET("/api/order-svc/2.0/order/{OrderUUID}/state/details")
  fun getOrderStatusDetails(@Path("OrderUUID") orderId: String): Single<OrderStatusDetails>

  @GET("/api/order-svc/2.0/shared-order/{orderShortCode}")
  fun getSharedOrder(@Path("orderShortCode") orderShortCode: String): Single<SharedOrderResponse>

  /**
   * The history query is sent as a POST body rather than as query parameters.
   */
  @POST("/api/order-svc/2.0/order/my-orders")
  fun getMyOrders(@Body body: MyOrdersBody): Single<MyOrdersResponse>

  /**
   * Order Feedback Screen apis
   */
  @GET("/api/social-svc/2.0/order-review")
  fun getOrderReview(): Single<OrderFeedbackResponse>

  /**
   * A Completable ignores any response body, so only the HTTP status decides success.
   */
  @POST("/api/social-svc/2.0/order-review/{order_id}/dismiss")
  fun dismissOrderReview(@Path("order_id") orderUUID: String): Completable

  @POST("/api/social-svc/2.0/order-review/{order_id}")
  fun submitOrderFeedback(
    @Path("order_id") orderUUID: String,
    @Body orderFeedbackRequest: OrderFeedbackRequest
  ): Completable

  /**
   * Returns Response, so a failing status reaches the subscriber as a value whose code and error
   * body can be read, instead of as an error.
   */
  @PUT("order/{OrderUUID}/cancel")
  fun cancelOrder(
    @Path("OrderUUID") orderId: String,
    @Body body: OrderCancelBody
  ): Single<Response<OrderActionResponse>>

  @PUT("/api/order-svc/2.0/order/{OrderUUID}/payment")
  fun updateOrderPayment(
    @Path("OrderUUID") orderUUID: String,
    @Body updateOrderPaymentBody: UpdateOrderPaymentBody
  ): Completable

  @PUT("/api/order-svc/2.0/order/{OrderUUID}/address")
  fun updateOrderAddress(
    @Path("OrderUUID") orderUUID: String,
    @Body orderAddress: OrderAddress
  ): Completable

  @GET("/api/trip-svc/1.0/trip/{tripUUID}/location")
  fun getTripLocation(@Path("tripUUID") tripUUID: String): Single<TripDetails>

  @PUT("/api/order-svc/2.0/users/referrals")
  fun updateReferrals(@Body referCode: ReferralsRequest): Single<ReferralsResponse>

  /**
   * The default is evaluated on each call. Unless a caller passes time, the query carries the
   * current epoch milliseconds, so each resume URL differs.
   */
  @PUT("/api/order-svc/2.0/order/{OrderUUID}/resume")
  fun resumeOrder(
    @Path("OrderUUID") orderUUID: String,
    @Query("time") time: Long = Calendar.getInstance().timeInMillis
  ): Single<OrderDetails>
}
