/*
 * Lists the calls the basket screen makes on its presenter, covering item edits and removals from
 * several entry points, unavailable items, promo removal, checkout, group conversion, order
 * submission and analytics logs. fetchBasket and deleteBasketItem alone return a Completable for
 * the caller to subscribe to; every other call returns nothing.
 */
package com.prinelio.app.layers.presentation.features.basket

import app.domain2.UserAddressDomain
import io.reactivex.Completable

/** What the basket screen asks of its presenter. */
interface BasketPresenterContract {
    fun contactSupport(hasMoreItem: Boolean, orderId: String?)
    fun logDismiss(ref: String?)
    fun confirmUnavailableItems()
    fun removeItem(basketItemUUID: String, restaurantName: String?, restaurantUuid: String?, basketItemName: String?, orderOnGoing: Boolean)
    fun editItemFromBasketDetails(basketItemUUID: String, restaurantName: String, restaurantUuid: String, basketItemName: String)
    /**
     * Carries the most context of the edit calls: the order ref and flags for first order, for
     * coming from the unavailable-items list and for the add-more flow.
     */
    fun editItem(basketItemUUID: String, restaurantName: String?, restaurantUuid: String?, basketItemName: String?, refOrder: String?, isFirstOrder: Boolean, isFromUnavailableItems: Boolean, addMoreFlow: Boolean)
    fun editItemFromBasket(basketItemUUID: String, restaurantName: String?, restaurantUuid: String?, isReplacementBasket: Boolean, addMoreFlow: Boolean)
    fun refreshBasket()
    fun logAddMoreItems(msg: String?, isReplacementBasket: Boolean)
    fun logChooseReplacements(msg: String?)
    fun logBackFromBasket(hasMoreItem: Boolean)
    fun proceedToCheckout()
    fun convertBasketToGroup()
    fun fetchBasket(): Completable
    fun deleteBasketItem(basketItemUUID: String, itemPosition: Int): Completable
    fun resubmitOrder(orderUUID: String)
    fun submitOrder(orderUUID: String)
    fun logConfirmOrder(orderID: String?, unavailableSize: Int, sourceScreen: String?)
    fun replaceUnavailableItems(unavailableItemsIds: List<String>, orderUUID: String)
    fun removePromoCode()
    fun removeBasketItem(basketItemUUID: String)
    fun saveDeliveryAddress(deliveryAddress: UserAddressDomain?)
    fun resumeOrder(orderUUID: String)
}
