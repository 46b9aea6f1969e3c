/*
 * Retrofit contract for order-service calls that update or resume an order, list unavailable items
 * and fetch a user's referral link, each as a Single.
 */
package com.prinelio.datasource.remote.services.order

import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.order.OrderResponse
import com.prinelio.datasource.remote.model.order.UnavailableItemsResponse
import com.prinelio.datasource.remote.model.referral.ReferralCodeResponse
import io.reactivex.Single
import java.util.Calendar
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApiService {

    /**
     * {OrderUUID} is replaced with the URL-encoded orderUUID.
     */
    @PUT("/api/order-svc/2.0/basket/update-order/{OrderUUID}")
    fun updateOrder(
            @Path("OrderUUID") orderUUID: String
    ): Single<OrderResponse>

    @GET("/api/order-svc/2.0/users/{uuid}/referrals")
    fun getReferralLink(
        @Path("uuid") uuid: String
    ): Single<ReferralCodeResponse>

    @GET("/api/order-svc/2.0/order/{OrderUUID}/inspected-order-details")
    fun getUnAvailableItems(
        @Path("OrderUUID") orderUUID: String
    ): Single<UnavailableItemsResponse>

    /**
     * The time default is evaluated on each call that omits it, so every such call sends a fresh
     * epoch-millisecond timestamp.
     */
    @PUT("/api/order-svc/2.0/order/{OrderUUID}/resume")
    fun resumeOrder(
            @Path("OrderUUID") orderUUID: String,
            @Query("time") time: Long = Calendar.getInstance().timeInMillis
    ): Single<OrderDetails>

}
