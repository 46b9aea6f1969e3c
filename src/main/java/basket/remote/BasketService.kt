/*
 * Declares the remote basket operations as RxJava streams: one user's basket, the checkout
 * settings on it (address, payment, delivery time, wallet, promo), and shared group baskets. Group
 * operations name their basket by UUID, while single-basket operations take no basket id. Most
 * calls return Single with a refreshed summary or details model. clearBasket and trustCreditCard
 * only signal completion, and updatePayment is a Flowable.
 */
package basket.remote

import app.basket3.BasketItemDomain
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
import io.reactivex.Flowable
import io.reactivex.Completable
import io.reactivex.Single

interface BasketService {

    fun getBasketSummary(): Single<BasketSummaryApiModel>

    /**
     * Yields the domain BasketCompact, not an API model, so in BasketServiceImpl an absent basket
     * arrives as the NoBasket value rather than as an error.
     */
    fun getCompactBasket(): Single<BasketCompact>

    /**
     * Extra item sizes travel with the item because BasketServiceImpl builds the request body from
     * both together.
     */
    fun addItem(item: BasketItemDomain, extraItemSizes: List<ExtraItemSize>): Single<BasketSummaryApiModel>

    fun addOrderItem(orderItem: OrderItem): Single<BasketSummaryApiModel>

    fun removeItem(itemUUID: String): Single<BasketSummaryApiModel>

    /**
     * Deletes several items in one request and returns the same summary type as removeItem.
     */
    fun deleteItems(itemsUUIDList: List<String>): Single<BasketSummaryApiModel>

    fun getBasket(): Single<BasketDetailsResponse>

    fun clearBasket(): Completable

    fun createBasket(createBasketData: CreateBasketData): Single<BasketSummaryApiModel>

    fun createBasketFromOrder(orderUUID: String, orderToBasketBody: OrderToBasketBody): Single<BasketSummaryApiModel>

    fun getBasketDetails(): Single<BasketDetailsResponse>

    fun editBasketAddress(editBasketAddressRequest: EditBasketAddressRequest): Single<BasketDetailsResponse>

    /**
     * The only Flowable here, so callers must subscribe to a stream rather than to a single
     * result.
     */
    fun updatePayment(updatePayment: UpdatePaymentRequest): Flowable<BasketDetailsResponse>

    /**
     * Completes without a value; in BasketServiceImpl a 4xx other than 442 fails with
     * ApiErrorException.
     */
    fun trustCreditCard(cardUUID: String, payload: TrustDeviceRequest): Completable

    fun updateDeliveryTime(deliveryTime: DeliveryTimeType): Single<BasketDetailsResponse>

    fun applyWallet(applyWallet: Boolean): Single<BasketDetailsResponse>

    fun getBasketReference(basketUUID: String): Single<String>

    fun convertToGroupBasket(): Single<GroupBasketSummaryResponse>

    /**
     * restaurantUUID is required, while basketUUID may be null and is passed on unchanged.
     */
    fun getUserBasketState(restaurantUUID: String, basketUUID: String?): Single<UserBasketStateResponse>

    fun getGroupBasketUsers(basketUUID: String): Single<List<GroupBasketUserResponse>>

    fun applyPromo(promoCode: String): Single<BasketDetailsResponse>

    fun getPromo(promoName: String): Single<PromoResponse>

    fun getBasketAddresses(): Single<BasketAddresses>

    /**
     * In BasketServiceImpl, failures come back as PromoException, OrderStateException or
     * HttpException, depending on the status and error body.
     */
    fun placeOrder(isReplacement: Boolean): Single<OrderDetails>

    /**
     * Group item operations name both the group basket and, where needed, the item inside it, and
     * return the whole group summary.
     */
    fun addGroupBasketItem(basketUUID: String, orderItem: OrderItem): Single<GroupBasketSummaryResponse>

    fun updateGroupBasketItem(basketUUID: String, basketItemUUID: String, orderItem: OrderItem): Single<GroupBasketSummaryResponse>

    fun getGroupBasketItem(basketUUID: String, basketItemUUID: String): Single<GroupBasketSummaryResponse>

    fun getGroupBasketSummary(basketUUID: String): Single<GroupBasketSummaryResponse>

    fun createGroupBasket(createGroupRequest: CreateGroupRequest): Single<GroupBasketSummaryResponse>

    /**
     * Joining needs the basket UUID plus a request body; in BasketServiceImpl a client error
     * becomes BasketException.
     */
    fun joinGroupBasket(basketUUID: String, joinGroupBasketRequest: JoinGroupBasketRequest): Single<GroupBasketSummaryResponse>

    fun leaveGroupBasket(basketUUID: String): Single<GroupBasketSummaryResponse>

    fun confirmGroupBasket(basketUUID: String): Single<GroupBasketSummaryResponse>

}
