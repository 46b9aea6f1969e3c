/*
 * Declares the basket and group-basket operations the app calls, each returning an RxJava Single,
 * Observable or Completable rather than a plain value. BasketRepositoryImpl in this package
 * implements it by forwarding every call to a BasketService. Only editItem, getBasketSummaryForUi,
 * deleteBasketItems and deleteBasketItem convert results to the domain BasketSummary; the others
 * expose the remote response models directly. Several methods are backed by a service method of a
 * different name, noted on each.
 */
package app.basket.di

import com.prinelio.app.layers.entities.basket.domain.BasketCompact
import com.prinelio.app.layers.entities.basket.requests.CreateBasketData
import com.prinelio.app.layers.entities.basket.requests.CreateGroupRequest
import com.prinelio.app.layers.entities.basket.requests.EditBasketAddressRequest
import com.prinelio.app.layers.entities.basket.requests.JoinGroupBasketRequest
import com.prinelio.app.models.online_payment.TrustDeviceRequest
import com.prinelio.app.models.response.PromoResponse
import com.prinelio.datasource.remote.model.basket.BasketAddresses
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import com.prinelio.datasource.remote.model.basket.GroupBasketUserResponse
import com.prinelio.datasource.remote.model.basket.OrderItem
import com.prinelio.datasource.remote.model.basket.OrderToBasketBody
import com.prinelio.datasource.remote.model.basket.UpdatePaymentRequest
import com.prinelio.datasource.remote.model.basket.UserBasketStateResponse
import com.prinelio.datasource.remote.model.basket.requests.DeliveryTimeType
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import app.basket3.BasketItemDomain
import app.basket3.BasketSummary
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface BasketRepository {


    /**
     * Implemented through the service's addItem with the item and its extra sizes, then mapped to
     * BasketSummary.
     */
    fun editItem(
        item: BasketItemDomain,
        extraItemSizes: List<ExtraItemSize>
    ): Single<BasketSummary>


    fun applyPromoCode(promoCode: String): Single<BasketDetailsResponse>
    /**
     * Implemented through the service's placeOrder, passing isReplacement unchanged.
     */
    fun getOrderDetails(isReplacement: Boolean): Single<OrderDetails>
    fun updateAddress(editBasketAddressRequest: EditBasketAddressRequest): Single<BasketDetailsResponse>

    fun updateDeliveryTime(deliveryTime: DeliveryTimeType): Single<BasketDetailsResponse>

    /**
     * Same service call as getBasketSummary, but mapped to the domain BasketSummary instead of
     * returning the remote model.
     */
    fun getBasketSummaryForUi(): Single<BasketSummary>

    /**
     * Implemented through the service's getBasket; the service's clearBasket is reached through
     * observeBasket instead.
     */
    fun clearBasket(): Single<BasketDetailsResponse>

    fun deleteBasketItems(itemsUUIDList: MutableList<String>): Single<BasketSummary>
    fun createBasket(createBasketData: CreateBasketData): Single<BasketSummaryApiModel>
    fun updatePayment(updatePayment: UpdatePaymentRequest): Observable<BasketDetailsResponse>
    fun getGroupBasketItem(
        basketUUID: String,
        basketItemUUID: String
    ): Single<GroupBasketSummaryResponse>

    fun createBasketFromOrder(
        orderUUID: String,
        orderToBasketBody: OrderToBasketBody
    ): Single<BasketSummaryApiModel>

    fun getPromo(promoName: String): Single<PromoResponse>
    fun updateGroupBasketItem(
        basketUUID: String,
        basketItemUUID: String,
        orderItem: OrderItem
    ): Single<GroupBasketSummaryResponse>

    /**
     * Implemented through the service's getBasketReference and emits a plain String.
     */
    fun getBasketStatus(basketUUID: String): Single<String>
    /**
     * Completes with no value; implemented through the service's clearBasket.
     */
    fun observeBasket(): Completable

    /**
     * Implemented through the service's getGroupBasketSummary, which takes the basket UUID, unlike
     * getGroupBasketSummary here.
     */
    fun getGroupBasket(basketUUID: String): Single<GroupBasketSummaryResponse>

    fun addItemToBasket(orderItem: OrderItem): Single<BasketSummaryApiModel>
    fun getBasketAddresses(): Single<BasketAddresses>

    fun createGroupBasket(createGroupRequest: CreateGroupRequest): Single<GroupBasketSummaryResponse>
    fun deleteBasketItem(itemUUID: String): Single<BasketSummary>
    /**
     * Implemented through the service's confirmGroupBasket.
     */
    fun closeGroupBasket(basketUUID: String): Single<GroupBasketSummaryResponse>

    fun trustDevice(
        cardUUID: String,
        payload: TrustDeviceRequest,
    ): Completable

    fun joinGroupBasket(
        basketUUID: String,
        joinGroupBasketRequest: JoinGroupBasketRequest
    ): Single<GroupBasketSummaryResponse>

    /**
     * Implemented through the service's leaveGroupBasket.
     */
    fun lockGroupBasket(basketUUID: String): Single<GroupBasketSummaryResponse>

    fun getCompactBasket(): Single<BasketCompact>
    fun getBasketDetails(): Single<BasketDetailsResponse>
    fun addItemToGroupBasket(
        basketUUID: String,
        orderItem: OrderItem
    ): Single<GroupBasketSummaryResponse>

    /**
     * Takes no basket UUID; implemented through the service's convertToGroupBasket.
     */
    fun getGroupBasketSummary(): Single<GroupBasketSummaryResponse>

    fun getBasketSummary(): Single<BasketSummaryApiModel>

    fun applyWalletBalance(applyWallet: Boolean): Single<BasketDetailsResponse>
    fun getGroupBasketUsers(basketUUID: String): Single<List<GroupBasketUserResponse>>
    /**
     * basketUUID may be null and is forwarded as is, so the service alone decides what a null
     * means.
     */
    fun getUserBasketState(
        restaurantUUID: String,
        basketUUID: String?
    ): Single<UserBasketStateResponse>
}
