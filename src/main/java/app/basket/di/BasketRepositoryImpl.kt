/*
 * Implements BasketRepository as a thin adapter over one BasketService passed to the constructor,
 * with no caching, retries or thread scheduling of its own. Every method makes exactly one service
 * call and returns that stream, so service errors reach the subscriber unchanged. Four methods add
 * a map through toBasketSummaryDomain to yield the domain BasketSummary, and updatePayment adapts
 * its result to an Observable; the rest hand back the service stream untouched. Where a repository
 * method forwards to a service method of a different name, the call site says so.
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
import basket.mapper.toBasketSummaryDomain
import basket.remote.BasketService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The injected service is the class's only dependency and its only state; BasketModule builds this
 * with the BasketServiceImpl it creates.
 */
class BasketRepositoryImpl(
    private val remoteDataSource: BasketService,
) : BasketRepository {



    /**
     * Sends the edited item and its extra sizes through the service's addItem, then maps the
     * result with toBasketSummaryDomain; an exception thrown by that mapper reaches the subscriber
     * as an error of the returned Single.
     */
    override fun editItem(
        item: BasketItemDomain,
        extraItemSizes: List<ExtraItemSize>
    ): Single<BasketSummary> {
        return remoteDataSource.addItem(item, extraItemSizes).map {
            it.toBasketSummaryDomain()
        }
    }

    override fun applyPromoCode(promoCode: String): Single<BasketDetailsResponse> {
        return remoteDataSource.applyPromo(promoCode)

    }

    override fun getOrderDetails(isReplacement: Boolean): Single<OrderDetails> {
        // Backed by placeOrder, not a read call named after order details; isReplacement is passed
        // through unchanged.
        return remoteDataSource.placeOrder(
            isReplacement
        )
    }

    override fun updateAddress(editBasketAddressRequest: EditBasketAddressRequest): Single<BasketDetailsResponse> {
        return remoteDataSource.editBasketAddress(
            editBasketAddressRequest
        )
    }

    override fun updateDeliveryTime(deliveryTime: DeliveryTimeType): Single<BasketDetailsResponse> {
        return remoteDataSource.updateDeliveryTime(deliveryTime)
    }

    override fun getBasketSummaryForUi(): Single<BasketSummary> {
        // Same service call as getBasketSummary further down; the only difference is the
        // toBasketSummaryDomain map applied here.
        return remoteDataSource.getBasketSummary().map {
            it.toBasketSummaryDomain()
        }
    }

    override fun clearBasket(): Single<BasketDetailsResponse> {
        // Delegates to the service's getBasket, not its clearBasket.
        return remoteDataSource.getBasket()
    }
    override fun deleteBasketItems(itemsUUIDList: MutableList<String>): Single<BasketSummary> {
        // The caller's mutable list goes to deleteItems as the same reference, and the service
        // result is mapped to BasketSummary like the other item edits.
        return remoteDataSource.deleteItems(itemsUUIDList).map {
            it.toBasketSummaryDomain()
        }
    }

    override fun createBasket(createBasketData: CreateBasketData): Single<BasketSummaryApiModel> {
        return remoteDataSource.createBasket(
            createBasketData = createBasketData
        )
    }

    override fun updatePayment(updatePayment: UpdatePaymentRequest): Observable<BasketDetailsResponse> {
        // Only method returning an Observable; toObservable adapts the service's reactive result
        // so callers can subscribe to it as an Observable stream.
        return remoteDataSource.updatePayment(updatePayment).toObservable()
    }

    override fun getGroupBasketItem(
        basketUUID: String,
        basketItemUUID: String
    ): Single<GroupBasketSummaryResponse> {
        return remoteDataSource.getGroupBasketItem(basketUUID, basketItemUUID)
    }

    override fun createBasketFromOrder(
        orderUUID: String,
        orderToBasketBody: OrderToBasketBody
    ): Single<BasketSummaryApiModel> {
        return remoteDataSource.createBasketFromOrder(
            orderUUID,
            orderToBasketBody
        )
    }

    override fun getPromo(promoName: String): Single<PromoResponse> {
        return remoteDataSource.getPromo(
            promoName
        )
    }

    override fun updateGroupBasketItem(
        basketUUID: String,
        basketItemUUID: String,
        orderItem: OrderItem
    ): Single<GroupBasketSummaryResponse> {
        return remoteDataSource.updateGroupBasketItem(
            basketUUID,
            basketItemUUID,
            orderItem
        )
    }

    override fun getBasketStatus(basketUUID: String): Single<String> {
        // Forwards to getBasketReference; the String it emits is whatever the service returns for
        // that basket.
        return remoteDataSource.getBasketReference(basketUUID)
    }

    override fun observeBasket(): Completable {
        // Delegates to the service's clearBasket, so subscribing to observeBasket runs that call
        // and completes without a value.
        return remoteDataSource.clearBasket()
    }

    override fun getGroupBasket(basketUUID: String): Single<GroupBasketSummaryResponse> {
        // Takes the basket UUID, unlike getGroupBasketSummary in this class, which forwards to
        // convertToGroupBasket instead.
        return remoteDataSource.getGroupBasketSummary(basketUUID)
    }

    override fun addItemToBasket(orderItem: OrderItem): Single<BasketSummaryApiModel> {
        return remoteDataSource.addOrderItem(orderItem)
    }

    override fun getBasketAddresses(): Single<BasketAddresses> {
        return remoteDataSource.getBasketAddresses()
    }

    override fun createGroupBasket(createGroupRequest: CreateGroupRequest): Single<GroupBasketSummaryResponse> {
        return remoteDataSource.createGroupBasket(
            createGroupRequest
        )
    }

    override fun deleteBasketItem(itemUUID: String): Single<BasketSummary> {
        // Single-item counterpart of deleteBasketItems, backed by removeItem and mapped through
        // the same toBasketSummaryDomain step.
        return remoteDataSource.removeItem(itemUUID).map {
            it.toBasketSummaryDomain()
        }
    }

    override fun closeGroupBasket(basketUUID: String): Single<GroupBasketSummaryResponse> {
        // Close is carried out by the service's confirmGroupBasket.
        return remoteDataSource.confirmGroupBasket(basketUUID)
    }

    override fun trustDevice(cardUUID: String, payload: TrustDeviceRequest): Completable {
        // The card UUID and payload go to the service's trustCreditCard; the Completable carries
        // only success or error.
        return remoteDataSource.trustCreditCard(cardUUID, payload)
    }

    override fun joinGroupBasket(basketUUID: String,
                                 joinGroupBasketRequest: JoinGroupBasketRequest
    ):Single<GroupBasketSummaryResponse> {
        return remoteDataSource.joinGroupBasket(basketUUID, joinGroupBasketRequest)
    }

    override fun lockGroupBasket(basketUUID: String): Single<GroupBasketSummaryResponse> {
        // Lock is carried out by the service's leaveGroupBasket.
        return remoteDataSource.leaveGroupBasket(basketUUID)
    }

    override fun getCompactBasket(): Single<BasketCompact> {
        return remoteDataSource.getCompactBasket()
    }

    override fun getBasketDetails(): Single<BasketDetailsResponse> {
        return remoteDataSource.getBasketDetails()
    }

    override fun addItemToGroupBasket(
        basketUUID: String,
        orderItem: OrderItem
    ): Single<GroupBasketSummaryResponse> {
        return remoteDataSource.addGroupBasketItem(basketUUID, orderItem)
    }

    override fun getGroupBasketSummary(): Single<GroupBasketSummaryResponse> {
        // No basket UUID is passed; the summary comes from the service's convertToGroupBasket.
        return remoteDataSource.convertToGroupBasket()
    }

    override fun getBasketSummary(): Single<BasketSummaryApiModel> {

        // Returns the remote model as the service gives it; getBasketSummaryForUi wraps this same
        // call with the domain mapping.
        return remoteDataSource.getBasketSummary()
    }

    override fun applyWalletBalance(applyWallet: Boolean): Single<BasketDetailsResponse> {
        return remoteDataSource.applyWallet(applyWallet)
    }

    override fun getGroupBasketUsers(basketUUID: String): Single<List<GroupBasketUserResponse>> {
        return remoteDataSource.getGroupBasketUsers(basketUUID)
    }

    override fun getUserBasketState(
        restaurantUUID: String,
        basketUUID: String?
    ): Single<UserBasketStateResponse> {
        // A null basketUUID is forwarded unchanged, so null handling lies entirely with the
        // service.
        return remoteDataSource.getUserBasketState(restaurantUUID, basketUUID)
    }

}
