/*
 * Adapts the Retrofit BasketApi to BasketService by turning raw HTTP responses into typed results
 * and typed errors. Most methods pass the api stream straight through. The rest receive Retrofit
 * Response objects and convert them in map or flatMapCompletable. A success yields the body. A 4xx
 * fails with a basket, promo, order-state or API error built from the parsed error body. Every
 * other status, including 442 where isClientErrorCode is used, fails with HttpException. Apart
 * from the api reference and a Moshi instance, the class keeps no state, so calls need no
 * particular order.
 */
package basket.remote

import app.basket.mapper.BasketMapper.toOrderItemWithSizes
import app.basket3.BasketItemDomain
import app.config.source.BasketApi
import app.config.source.MoshiProvider
import app.errors.ApiErrorException
import app.errors.BasketException
import app.errors.OrderStateException
import app.errors.PromoException
import com.prinelio.app.layers.entities.basket.domain.BasketCompact
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import com.prinelio.app.layers.entities.basket.domain.NoBasket
import com.prinelio.app.layers.entities.basket.requests.ApplyPromo
import com.prinelio.app.layers.entities.basket.requests.ApplyWalletRequest
import com.prinelio.app.layers.entities.basket.requests.BulkDeleteItemsRequest
import com.prinelio.app.layers.entities.basket.requests.CreateBasketData
import com.prinelio.app.layers.entities.basket.requests.CreateGroupRequest
import com.prinelio.app.layers.entities.basket.requests.EditBasketAddressRequest
import com.prinelio.app.layers.entities.basket.requests.GetUserBasketStateRequest
import com.prinelio.app.layers.entities.basket.requests.JoinGroupBasketRequest
import com.prinelio.app.models.ApiErrorBody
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
import com.prinelio.datasource.remote.model.basket.requests.UpdateDeliveryTimeRequest
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import io.reactivex.Flowable
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

class BasketServiceImpl(
    private var api: BasketApi
) : BasketService {
    /**
     * Moshi instance used only by toSingleWithErrors; the other error paths create a fresh
     * instance through MoshiProvider on each failure.
     */
    private val converter = MoshiProvider.createMoshi()

    override fun getBasketSummary(): Single<BasketSummaryApiModel> {
        return api.getBasketSummary()
    }

    override fun getCompactBasket(): Single<BasketCompact> {
        // The api returns a raw Response here, so a non-2xx status does not fail the Single by
        // itself; toBasketCompact decides what each status means.
        return api.getCompactBasket()
                .map(this::toBasketCompact)
    }

    override fun addItem(
        item: BasketItemDomain,
        extraItemSizes: List<ExtraItemSize>
    ): Single<BasketSummaryApiModel> {
        // The domain item and its extra sizes are merged into one order item, sent under the
        // item's basketItemUUID.
        return api.updateBasketItem(item.basketItemUUID, item.toOrderItemWithSizes(extraItemSizes))
    }

    override fun addOrderItem(orderItem: OrderItem): Single<BasketSummaryApiModel> {
        return api.addBasketItem(orderItem)
    }

    override fun removeItem(itemUUID: String): Single<BasketSummaryApiModel> {
        return api.removeBasketItem(itemUUID)
    }

    override fun deleteItems(itemsUUIDList: List<String>): Single<BasketSummaryApiModel> {
        // All UUIDs go in a single BulkDeleteItemsRequest, so the deletion takes one round trip
        // however many items there are.
        return api.bulkDeleteBasketItems(BulkDeleteItemsRequest(itemsUUIDList))
    }

    override fun getBasket(): Single<BasketDetailsResponse> {
        return api.removeBasketPromo()
    }

    override fun clearBasket(): Completable {
        return api.clearBasket()
    }

    override fun createBasket(createBasketData: CreateBasketData): Single<BasketSummaryApiModel> {
        return api.createBasket(createBasketData)
    }

    override fun createBasketFromOrder(
        orderUUID: String,
        orderToBasketBody: OrderToBasketBody
    ): Single<BasketSummaryApiModel> {
        // Routed through toSingleWithErrors so a 4xx arrives as BasketException instead of a bare
        // HttpException.
        return toSingleWithErrors(
            api.createBasketFromOrder(orderUUID, orderToBasketBody)
        )
    }

    override fun getBasketDetails(): Single<BasketDetailsResponse> {
        return api.getBasketDetails()
    }

    override fun editBasketAddress(editBasketAddressRequest: EditBasketAddressRequest): Single<BasketDetailsResponse> {
        return api.updateBasketAddress(editBasketAddressRequest)
    }

    override fun updatePayment(updatePayment: UpdatePaymentRequest): Flowable<BasketDetailsResponse> {
        return api.updateBasketPayment(updatePayment)
    }

    override fun trustCreditCard(cardUUID: String, payload: TrustDeviceRequest): Completable {
        // Only the status matters, and the body is ignored. For example, 200 completes, 403 fails
        // with ApiErrorException parsed from the error body, and 442 or 500 fails with
        // HttpException.
        return api.trustDevice(cardUUID, payload).flatMapCompletable { response ->
            when {
                response.isSuccessful -> Completable.complete()
                isClientErrorCode(response) -> Completable.error(ApiErrorException.fromResponse(MoshiProvider.createMoshi(), response))
                else -> Completable.error(HttpException(response))
            }
        }
    }

    override fun updateDeliveryTime(deliveryTime: DeliveryTimeType): Single<BasketDetailsResponse> {
        return api.updateDeliveryTime(UpdateDeliveryTimeRequest(deliveryTime))
    }

    override fun applyWallet(applyWallet: Boolean): Single<BasketDetailsResponse> {
        return api.applyBasketWallet(ApplyWalletRequest(applyWallet))
    }

    override fun getBasketReference(basketUUID: String): Single<String> {
        return api.getGroupBasketLink(basketUUID)
    }

    override fun convertToGroupBasket(): Single<GroupBasketSummaryResponse> {
        return api.convertToGroupBasket()
    }

    override fun getUserBasketState(
        restaurantUUID: String,
        basketUUID: String?
    ): Single<UserBasketStateResponse> {
        // The nullable basketUUID is wrapped in the request as is.
        val payload = GetUserBasketStateRequest(restaurantUUID, basketUUID)
        return api.getBasketState(payload)
    }

    override fun getGroupBasketUsers(basketUUID: String): Single<List<GroupBasketUserResponse>> {
        return api.getOrderSplitView(basketUUID)
    }

    override fun applyPromo(promoCode: String): Single<BasketDetailsResponse> {
        // Success returns the body. A failure is thrown from inside map, so it becomes the
        // Single's error. Through buildHttpError, a 4xx other than 442 becomes PromoException, and
        // anything else stays HttpException.
        return api.applyBasketPromo(ApplyPromo(promoCode)).map { response ->
            if (!response.isSuccessful) throw buildHttpError(response) else response.body()
        }
    }

    override fun getPromo(promoName: String): Single<PromoResponse> {
        return api.getPromo(promoName)
    }

    override fun getBasketAddresses(): Single<BasketAddresses> {
        return api.getBasketAddresses()
    }

    override fun placeOrder(isReplacement: Boolean): Single<OrderDetails> {
        return api.placeOrder(isReplacement = isReplacement)
            .map { response ->
                if (response.isSuccessful) {
                    // A success whose body or order field is missing fails with
                    // IllegalArgumentException, so a successful stream always carries an order.
                    response.body()?.order ?: throw IllegalArgumentException("order object is null")
                } else if (isClientErrorCode(response)) {
                    // This local instance shadows the class-level converter for this branch only.
                    val converter = MoshiProvider.createMoshi()
                    // errorBody can only be read once, so it is read here a single time and the
                    // parsed ApiErrorBody feeds every check below.
                    val errorResponse = ApiErrorBody.parse(converter, response.errorBody()?.string() ?: "")
                    val error = HttpException(response)
                    when {
                        // The promo check runs first, so an error body that matches both checks
                        // becomes PromoException and never OrderStateException.
                        PromoException.containsErrorCode(errorResponse) -> throw buildPromoUsageError(errorResponse, error)
                        OrderStateException.containsErrorCode(errorResponse) -> throw buildMinOrderError(errorResponse, error)
                        else -> throw error
                    }
                } else {
                    // 5xx, 442 and any other non-success status that is not a client error land
                    // here unparsed.
                    val error = HttpException(response)
                    throw error
                }
            }
    }

    override fun addGroupBasketItem(basketUUID: String, orderItem: OrderItem): Single<GroupBasketSummaryResponse> {
        // Like the other group calls wrapped in toSingleWithErrors, a 4xx becomes BasketException.
        return toSingleWithErrors(api.addGroupBasketItem(basketUUID, orderItem))
    }

    override fun updateGroupBasketItem(
        basketUUID: String,
        basketItemUUID: String,
        orderItem: OrderItem
    ): Single<GroupBasketSummaryResponse> {
        return toSingleWithErrors(api.updateGroupBasketItem(basketUUID, basketItemUUID, orderItem))
    }

    override fun getGroupBasketItem(basketUUID: String, basketItemUUID: String): Single<GroupBasketSummaryResponse> {
        return toSingleWithErrors(api.removeGroupBasketItem(basketUUID, basketItemUUID))
    }

    override fun getGroupBasketSummary(basketUUID: String): Single<GroupBasketSummaryResponse> {
        return toSingleWithErrors(api.getGroupBasketSummary(basketUUID))
    }

    override fun createGroupBasket(createGroupRequest: CreateGroupRequest): Single<GroupBasketSummaryResponse> {
        // Not wrapped, so failures here keep whatever error the api stream produces.
        return api.createGroupBasket(createGroupRequest)
    }

    override fun joinGroupBasket(
        basketUUID: String, joinGroupBasketRequest: JoinGroupBasketRequest
    ): Single<GroupBasketSummaryResponse> {
        return toSingleWithErrors(api.joinGroupBasket(basketUUID, joinGroupBasketRequest))
    }

    override fun leaveGroupBasket(basketUUID: String): Single<GroupBasketSummaryResponse> {
        return api.unlockGroupBasket(basketUUID)
    }

    override fun confirmGroupBasket(basketUUID: String): Single<GroupBasketSummaryResponse> {
        return toSingleWithErrors(api.leaveGroupBasket(basketUUID))
    }

    /**
     * Reads only minimumOrderValue from additionalInfo. A null body or a missing key falls back to
     * empty text. The HttpException is kept as the cause, so the status code stays reachable.
     */
    private fun buildMinOrderError(errorBody: ApiErrorBody?, httpException: HttpException): OrderStateException {
        return OrderStateException(
            error = errorBody?.error ?: "",
            minValue = errorBody?.additionalInfo?.get("minimumOrderValue") ?: "",
            throwable = httpException
        )
    }

    /**
     * Always sets state 2, and sets both minimumOrderValue and maxNumberOfUsagePerUser from
     * additionalInfo with empty-text fallbacks. Unlike buildMinOrderError, it passes error through
     * even when null.
     */
    private fun buildPromoUsageError(
        error: ApiErrorBody?,
        httpException: HttpException
    ): PromoException {
        return PromoException(
            state = 2,
            minValue = error?.additionalInfo?.get("minimumOrderValue") ?: "",
            maxNumOfUsage = error?.additionalInfo?.get("maxNumberOfUsagePerUser") ?: "",
            error = error?.error,
            cause = httpException
        )
    }

    /**
     * Used by applyPromo. Because isClientErrorCode excludes 442, a 442 response stays a plain
     * HttpException, while a 400 or 404 becomes PromoException.
     */
    private fun buildHttpError(response: Response<BasketDetailsResponse>): Throwable {
        val error = HttpException(response)
        return if (isClientErrorCode(response)) {
            val errorResponse = ApiErrorBody.parse(
                MoshiProvider.createMoshi(),
                response.errorBody()?.string() ?: ""
            )
            buildPromoUsageError(errorResponse, error)
        } else {
            error
        }
    }

    // Unwraps a successful body, or maps the failed response to a basket error or an HttpException.
    private fun <T> toSingleWithErrors(single: Single<Response<T>>): Single<T> {
        return single.map { response ->
            when {
                // The !! means a successful response with no body fails the Single with
                // NullPointerException.
                response.isSuccessful -> response.body()!!
                // The client-error test here is BasketException.isClientError, not
                // isClientErrorCode, so the 442 exclusion is not applied by this line.
                BasketException.isClientError(response) -> throw BasketException.fromResponse(converter, response)
                else -> throw HttpException(response)
            }
        }
    }

    private fun toBasketCompact(response: Response<com.prinelio.datasource.remote.model.basket.BasketCompact>): BasketCompact {
        // 404 is checked before the body, so a missing basket maps to NoBasket instead of an
        // error. Any other non-2xx status has no body and throws HttpException. A 2xx body is
        // flattened from its uuid, ref and data parts into BasketCompactData.
        return if (response.code() == 404) {
            NoBasket
        } else {
            val body = response.body() ?: throw HttpException(response)
            BasketCompactData(
                body.uuid,
                body.ref.restaurantUUID,
                body.data.restaurantName,
                body.data.itemCount,
                body.data.subTotal,
                body.data.totalPrice,
                body.data.isGroup,
                body.data.isLocked,
                body.ref.adminUserUUID,
                body.data.promoError
            )
        }
    }

    // Client errors (4xx), excluding 442.
    private fun isClientErrorCode(response: Response<*>): Boolean {
        val newPromoInvalidCode = 442
        // Examples: 400 and 499 give true, 442 gives false, and 399 and 500 give false, so callers
        // route 442 through their HttpException branch.
        return response.code() in 400..499 && response.code() != newPromoInvalidCode
    }
}
