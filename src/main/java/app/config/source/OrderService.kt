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
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2
import java.util.Calendar
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that start with a slash resolve from the host root and ignore any path in the base URL.
 * cancelOrder's relative path resolves against the base URL instead.
 */
interface OrderService {

  @GET("/api/order-svc/2.0/order/{OrderUUID}/details")
  fun getOrderDetails(@Path("OrderUUID") orderId: String): w_2<OrderDetails>

  @GET("/api/order-svc/2.0/order/{OrderUUID}/state/details")
  fun getOrderStatusDetails(@Path("OrderUUID") orderId: String): w_2<OrderStatusDetails>

  @GET("/api/order-svc/2.0/shared-order/{orderShortCode}")
  fun getSharedOrder(@Path("orderShortCode") orderShortCode: String): w_2<SharedOrderResponse>

  /**
   * Listing orders uses POST, so the filters travel in MyOrdersBody rather than the query string.
   */
  @POST("/api/order-svc/2.0/order/my-orders")
  fun getMyOrders(@Body body: MyOrdersBody): w_2<MyOrdersResponse>

  /**
   * Order Feedback Screen apis
   */
  @GET("/api/social-svc/2.0/order-review")
  fun getOrderReview(): w_2<OrderFeedbackResponse>

  @POST("/api/social-svc/2.0/order-review/{order_id}/dismiss")
  fun dismissOrderReview(@Path("order_id") orderUUID: String): b_2

  @POST("/api/social-svc/2.0/order-review/{order_id}")
  fun submitOrderFeedback(
    @Path("order_id") orderUUID: String,
    @Body orderFeedbackRequest: OrderFeedbackRequest
  ): b_2

  /**
   * Wrapped in Response, so the caller gets the HTTP status and headers along with the body.
   */
  @PUT("order/{OrderUUID}/cancel")
  fun cancelOrder(
    @Path("OrderUUID") orderId: String,
    @Body body: OrderCancelBody
  ): w_2<Response<OrderActionResponse>>

  @PUT("/api/order-svc/2.0/order/{OrderUUID}/payment")
  fun updateOrderPayment(
    @Path("OrderUUID") orderUUID: String,
    @Body updateOrderPaymentBody: UpdateOrderPaymentBody
  ): b_2

  @PUT("/api/order-svc/2.0/order/{OrderUUID}/address")
  fun updateOrderAddress(
    @Path("OrderUUID") orderUUID: String,
    @Body orderAddress: OrderAddress
  ): b_2

  @GET("/api/trip-svc/1.0/trip/{tripUUID}/location")
  fun getTripLocation(@Path("tripUUID") tripUUID: String): w_2<TripDetails>

  @PUT("/api/order-svc/2.0/users/referrals")
  fun updateReferrals(@Body referCode: ReferralsRequest): w_2<ReferralsResponse>

  /**
   * Kotlin's default-argument bridge evaluates the time default on each call, so every resume
   * sends the current epoch milliseconds. Java callers get no default and must pass the value
   * themselves.
   */
  @PUT("/api/order-svc/2.0/order/{OrderUUID}/resume")
  fun resumeOrder(
    @Path("OrderUUID") orderUUID: String,
    @Query("time") time: Long = Calendar.getInstance().timeInMillis
  ): w_2<OrderDetails>
}
