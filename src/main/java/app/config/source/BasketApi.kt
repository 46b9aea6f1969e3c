/*
 * Declares the basket endpoints as a Retrofit interface: the personal basket and its items, group
 * baskets shared by several users, promo and wallet credits, and order placement. Most paths are
 * relative and resolve under the Retrofit base URL, while placeOrder and getPromo target absolute
 * URLs that bypass it. Calls typed Single<T> fail with an HttpException on a non-2xx status,
 * whereas calls typed Single<Response<T>> succeed for any status and leave the caller to check the
 * code and a possibly null body.
 */
package app.config.source

import com.prinelio.app.layers.entities.basket.requests.ApplyPromo
import com.prinelio.app.layers.entities.basket.requests.ApplyWalletRequest
import com.prinelio.app.layers.entities.basket.requests.BulkDeleteItemsRequest
import com.prinelio.app.layers.entities.basket.requests.CreateBasketData
import com.prinelio.app.layers.entities.basket.requests.CreateGroupRequest
import com.prinelio.app.layers.entities.basket.requests.EditBasketAddressRequest
import com.prinelio.app.layers.entities.basket.requests.GetUserBasketStateRequest
import com.prinelio.app.layers.entities.basket.requests.JoinGroupBasketRequest
import com.prinelio.app.models.online_payment.TrustDeviceRequest
import com.prinelio.app.models.response.PromoResponse
import com.prinelio.datasource.remote.model.basket.BasketAddresses
import com.prinelio.datasource.remote.model.basket.BasketCompact
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import com.prinelio.datasource.remote.model.basket.GroupBasketUserResponse
import com.prinelio.datasource.remote.model.basket.OrderItem
import com.prinelio.datasource.remote.model.basket.OrderToBasketBody
import com.prinelio.datasource.remote.model.basket.UpdatePaymentRequest
import com.prinelio.datasource.remote.model.basket.UserBasketStateResponse
import com.prinelio.datasource.remote.model.basket.requests.UpdateDeliveryTimeRequest
import com.prinelio.datasource.remote.model.order.OrderResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface BasketApi {

    @POST("basket/state")
    fun getBasketState(@Body getUserBasketStateRequest: GetUserBasketStateRequest): Single<UserBasketStateResponse>

    @POST("basket")
    fun createBasket(@Body createBasketData: CreateBasketData): Single<BasketSummaryApiModel>

    @GET("basket/summary")
    fun getBasketSummary(): Single<BasketSummaryApiModel>

    @GET("basket/details")
    fun getBasketDetails(): Single<BasketDetailsResponse>

    /**
     * Completes on a 2xx status and discards any response body.
     */
    @DELETE("basket")
    fun clearBasket(): Completable

    //region basket addresses
    @PUT("basket/address")
    fun updateBasketAddress(@Body editBasketAddressRequest: EditBasketAddressRequest): Single<BasketDetailsResponse>

    @GET("basket/address")
    fun getBasketAddresses(): Single<BasketAddresses>
    //endregion

    //region basket items
    @POST("basket/item")
    fun addBasketItem(@Body orderItem: OrderItem): Single<BasketSummaryApiModel>

    /**
     * The item UUID is URL-encoded into the path segment and the whole item goes in the body; the
     * updated summary comes back.
     */
    @PUT("basket/item/{BasketItemUUID}")
    fun updateBasketItem(
        @Path("BasketItemUUID") basketItemUUID: String,
        @Body orderItem: OrderItem
    ): Single<BasketSummaryApiModel>

    @DELETE("basket/item/{BasketItemUUID}")
    fun removeBasketItem(@Path("BasketItemUUID") basketItemUUId: String): Single<BasketSummaryApiModel>

    @HTTP(method = "DELETE", path = "basket/item/bulk", hasBody = true)
    fun bulkDeleteBasketItems(@Body bulkDeleteItemsRequest: BulkDeleteItemsRequest): Single<BasketSummaryApiModel>

    //endregion

    //region group basket
    @POST("basket/group")
    fun createGroupBasket(@Body createGroupRequest: CreateGroupRequest): Single<GroupBasketSummaryResponse>

    /**
     * Wrapped in Response so a non-2xx status arrives as a value rather than an error; body() is
     * then null and errorBody() holds the payload.
     */
    @GET("basket/group/{BasketUUID}/summary")
    fun getGroupBasketSummary(@Path("BasketUUID") basketUUID: String): Single<Response<GroupBasketSummaryResponse>>

    /**
     * Unlike its group siblings this returns the bare body, so any non-2xx status becomes an
     * HttpException.
     */
    @PUT("basket/group/{BasketUUID}/unlock")
    fun unlockGroupBasket(@Path("BasketUUID") basketUUID: String): Single<GroupBasketSummaryResponse>

    /**
     * Sends the join request as the body and returns the summary inside Response, so a refused
     * join is seen through the status code.
     */
    @PUT("basket/group/{BasketUUID}/join")
    fun joinGroupBasket(
        @Path("BasketUUID") basketUUID: String,
        @Body joinGroupBasketRequest: JoinGroupBasketRequest
    ): Single<Response<GroupBasketSummaryResponse>>

    @PUT("basket/group/{BasketUUID}/leave")
    fun leaveGroupBasket(@Path("BasketUUID") basketUUID: String): Single<Response<GroupBasketSummaryResponse>>

    @GET("basket/group/{BasketUUID}/link")
    fun getGroupBasketLink(@Path("BasketUUID") basketUUID: String): Single<String>

    @POST("basket/group/{BasketUUID}/item")
    fun addGroupBasketItem(
        @Path("BasketUUID") basketUUID: String,
        @Body orderItem: OrderItem
    ): Single<Response<GroupBasketSummaryResponse>>

    @PUT("basket/group/{BasketUUID}/item/{BasketItemUUID}")
    fun updateGroupBasketItem(
        @Path("BasketUUID") basketUUID: String,
        @Path("BasketItemUUID") basketItemUUID: String, @Body orderItem: OrderItem
    ): Single<Response<GroupBasketSummaryResponse>>

    @DELETE("basket/group/{BasketUUID}/item/{BasketItemUUID}")
    fun removeGroupBasketItem(
        @Path("BasketUUID") basketUUID: String,
        @Path("BasketItemUUID") basketItemUUID: String
    ): Single<Response<GroupBasketSummaryResponse>>

    /**
     * Sits under the order path: the argument named basketUUID fills the OrderUUID segment, and
     * the result is a list rather than a summary.
     */
    @GET("order/{OrderUUID}/split-view")
    fun getOrderSplitView(@Path("OrderUUID") basketUUID: String): Single<List<GroupBasketUserResponse>>

    @PUT("basket/convert-to-group")
    fun convertToGroupBasket(): Single<GroupBasketSummaryResponse>

    //endregion

    //region compact
    @GET("basket/compact")
    fun getCompactBasket(): Single<Response<BasketCompact>>
    //endregion

    //region promo/wallet
    @PUT("basket/promo")
    fun applyBasketPromo(@Body applyPromoRequest: ApplyPromo): Single<Response<BasketDetailsResponse>>

    /**
     * Sends no body and fails on a non-2xx status, unlike applyBasketPromo, which is
     * Response-wrapped.
     */
    @DELETE("basket/promo")
    fun removeBasketPromo(): Single<BasketDetailsResponse>

    @PUT("basket/wallet")
    fun applyBasketWallet(@Body applyWalletRequest: ApplyWalletRequest): Single<BasketDetailsResponse>
    //endregion

    @PUT("basket/payment")
    fun updateBasketPayment(@Body updatePayment: UpdatePaymentRequest): Flowable<BasketDetailsResponse>

    @POST
    fun placeOrder(
        @Url url: String = "https://www.food-ordering.example/api/order-svc/2.0/basket/order",
        @Query("isReplacement") isReplacement: Boolean = false
    ): Single<Response<OrderResponse>>

    /**
     * Builds a basket from an existing order; the Response wrapper lets a non-2xx reply reach the
     * caller as a value.
     */
    @POST("basket/from-order/{OrderUUID}")
    fun createBasketFromOrder(
        @Path("OrderUUID") orderUUID: String,
        @Body orderToBasketBody: OrderToBasketBody
    ): Single<Response<BasketSummaryApiModel>>

    /**
     * An absolute URL in the annotation ignores the base URL; the promo name is URL-encoded into
     * the name query parameter.
     */
    @GET("https://www.food-ordering.example/api/order-svc/2.0/promo")
    fun getPromo(@Query("name") promoName: String): Single<PromoResponse>

    /**
     * Response<Any> leaves only the status meaningful to callers; what the body decodes to depends
     * on the Retrofit converter.
     */
    @POST("card/{cardUUID}/trust")
    fun trustDevice(
        @Path("cardUUID") cardUUID: String,
        @Body payload: TrustDeviceRequest
    ): Single<Response<Any>>

    @PUT("basket/delivery-time")
    fun updateDeliveryTime(@Body deliveryTimeRequest: UpdateDeliveryTimeRequest) : Single<BasketDetailsResponse>
}
