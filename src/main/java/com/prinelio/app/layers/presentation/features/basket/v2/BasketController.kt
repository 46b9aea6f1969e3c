/*
 * Turns a BasketUIState into the basket screen's Epoxy list. In order, the list holds a restaurant
 * header, a minimum-order error banner, a first-load spinner, a card of basket items, a promo code
 * field and a receipt card. buildModels is the entry point Epoxy runs for each new state, and each
 * section appears only when its part of the state is present. The private helpers turn each
 * BasketItemDomain into the BasketItemViewData an item row shows: price lines, extras text and
 * error status. Row and button clicks go to the BasketListener, and several switches are
 * RemoteConfig boolean flags read again on every build.
 */
package com.prinelio.app.layers.presentation.features.basket.v2

import android.view.animation.Animation
import app.basket3.BasketExtraItemDomain
import app.basket3.BasketItemDomain
import app.basket3.ItemUnavailableReason
import app.basket4.BasketErrorModel
import app.basket4.BasketItemModel
import app.basket4.BasketItemStatus
import app.basket4.BasketItemViewData
import app.basket4.BasketReceiptModel
import app.basket4.BasketReceiptViewData
import app.basket4.BasketRestaurantModel
import app.basket4.BasketRestaurantViewData
import app.basket4.ChooseReplacementModel
import app.basket4.OrderDetailsModel
import app.basket4.PromoCodeBasketModel
import app.config.RemoteConfig
import basket.mapper.sumExtraPrices
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.prinelio.app.R
import com.prinelio.app.epoxy.ProgressBarModel
import com.prinelio.app.epoxy.SpacingEpoxyModel
import java.util.Locale

/**
 * The listener is the controller's only field, so each build reads nothing but the state passed to
 * it; the list changes only when a new BasketUIState is set.
 */
class BasketController(private val listener: BasketListener) :
    TypedEpoxyController<BasketUIState>() {

    /**
     * The restaurnt-named arguments are filled from state.restaurant's name and uuid. They are
     * null when the state has no restaurant.
     */
    interface BasketListener {
        /**
         * Receives state.branch's short code, not the restaurant model's shortCode, and the value
         * is read when the header is clicked.
         */
        fun onRestaurantClick(branchShortCode: String?)

        fun onPromoCodeClick()
        /**
         * Fired from the item model's apply click listener, so the name on the model side does not
         * match this callback.
         */
        fun onItemDeleteClick(
            basketItemUuid: String,
            restaurntName: String?,
            restaurntUuid: String?,
            itemName: String?,
            itemUuid: String?,
        )

        /**
         * Wired to the item model's info click listener.
         */
        fun onItemEditClick(
            basketItemUuid: String,
            itemName: String?,
            restaurntName: String?,
            restaurntUuid: String?,
        )

        /**
         * Wired to the item model's edit click listener, passing only the basket item uuid and the
         * restaurant fields.
         */
        fun onItemClick(basketItemUuid: String, restaurntName: String?, restaurntUuid: String?)
        /**
         * Receives state.promoCode and state.paymentType as captured by the build that made the
         * promo field, not values typed since.
         */
        fun onPromoCodeApply(promoCode: String?, paymentType: String?)
        fun onOrderDetailsClick(restaurntName: String?, restaurntUuid: String?)
        /**
         * Receives the branch short code, or an empty string when state.branch is null.
         */
        fun onReplacementClick(merchantId: String?)
        /**
         * Fired by either error banner's listener when its animation ends; state.animateError
         * decides whether the banner animates at all.
         */
        fun onErrorAnimationEnd()
    }

    /**
     * Flattens every extra group's extraItems and sums their prices for one unit, without
     * multiplying by quantity. For example, extras priced 1.5 and 2.0 give 3.5, and an item with
     * no extras gives 0.0.
     */
    private fun calculateExtrasPrice(basketItemDomain: BasketItemDomain): Double {
        val extraItems = ArrayList<BasketExtraItemDomain>()
        basketItemDomain.extras.forEach { itex ->
            extraItems.addAll(itex.extraItems)
        }
        var totalPrice = 0.0
        extraItems.forEach { extraItem ->
            totalPrice += extraItem.price
        }
        return totalPrice
    }

    /**
     * isLoading is true while the item's basketItemUUID is in loadingItems. extrasCount counts
     * extra groups, not single extras. itemTotalPrice adds the mapper's sumExtraPrices to the unit
     * price and then multiplies by quantity: if that sum is 1.5, price 10.0 and quantity 2 give
     * 23.0. The two text lines use Locale.US, so the decimal point is always a dot, e.g. "10.00 X
     * 2" and "3.50 X 2".
     */
    private fun createBasketItemViewData(
        basketItemDomain: BasketItemDomain,
        loadingItems: List<String>,
    ): BasketItemViewData {
        return BasketItemViewData(
            isLoading = loadingItems.contains(basketItemDomain.basketItemUUID),
            itemCount = basketItemDomain.quantity,
            extrasCount = basketItemDomain.extras.size,
            itemName = basketItemDomain.itemName,
            itemTotalPrice = (basketItemDomain.price + basketItemDomain.sumExtraPrices()) * basketItemDomain.quantity,
            itemPriceCount = String.format(Locale.US, "%.2f X %d", basketItemDomain.price, basketItemDomain.quantity),
            itemExtrasPriceCount = String.format(
                Locale.US,
                "%.2f X %d",
                calculateExtrasPrice(basketItemDomain),
                basketItemDomain.quantity,
            ),
            itemSize = basketItemDomain.sizeName,
            itemExtras = createExtrasText(basketItemDomain).toString(),
            comment = basketItemDomain.comment,
            photoUrl = basketItemDomain.photoUrl,
            itemErrorState = getItemErrorState(basketItemDomain),
        )
    }

    /**
     * Writes one "+<quantity> <name> <size> " segment per extra item across all groups, keeping
     * the trailing space. For example, quantity 2 with Cheese in size Large gives "+2 Cheese Large
     * ". No extras give an empty builder, which the caller turns into a String.
     */
    private fun createExtrasText(basketItemDomain: BasketItemDomain): StringBuilder {
        val extrasText = StringBuilder()
        val extraItems = mutableListOf<BasketExtraItemDomain>()
        basketItemDomain.extras.forEach { itex ->
            extraItems.addAll(itex.extraItems)
        }
        extraItems.forEach { extraItem ->
            extrasText.append("+")
                .append(basketItemDomain.quantity)
                .append(" ")
                .append(extraItem.itemName)
                .append(" ")
                .append(extraItem.sizeName)
                .append(" ")
        }
        return extrasText
    }

    /**
     * The three unavailability reasons all collapse into ITEM_UNAVAILABLE, a price change maps to
     * ITEM_PRICE_CHANGED, and any other value falls through to NONE.
     */
    private fun getItemErrorState(itemDomain: BasketItemDomain): BasketItemStatus {
        return when (itemDomain.error) {
            ItemUnavailableReason.ITEM_UNAVAILABLE_FOR_DELIVERY, ItemUnavailableReason.ITEM_UNAVAILABLE_IN_BRANCH, ItemUnavailableReason.ITEM_UNAVAILABLE_NOW -> BasketItemStatus.ITEM_UNAVAILABLE
            ItemUnavailableReason.ITEM_PRICE_CHANGE -> BasketItemStatus.ITEM_PRICE_CHANGED
            else -> BasketItemStatus.NONE
        }
    }

    /**
     * A null state adds no models, so the list is empty. Otherwise the order of add calls below is
     * the order of rows on screen.
     */
    override fun buildModels(state: BasketUIState?) {
        if (state == null) {
            return
        }
        val restaurant = state.restaurant
        val basketItemsCategories = state.categories
        val receipt = state.receipt

        // Reused for every spacer. Each spacer gets a fixed id that must stay unique within one
        // build; the two "spacing error" ids sit in branches that never both run.
        var spacingModel: SpacingEpoxyModel
        if (restaurant != null) {
            spacingModel = SpacingEpoxyModel()
                .id("spacing above restaurant")
                .heightRes(R.dimen.spacing_2x)
            add(spacingModel)

            // Wrapping the header in a group with the item background layout draws it on its own
            // card.
            val restaurantGroupModel = GroupModel_()
                .id("group restaurant")
                .layout(R.layout.view_basket_item_background)

            val model = BasketRestaurantModel()
                .setId(restaurant.uuid)
                .setShowAddItems(state.showAddItemsButton)
                .setBasketRestaurantViewData(
                    BasketRestaurantViewData(
                        restaurantName = restaurant.name,
                        restaurantLogo = restaurant.logo,
                        restaurantShortCode = restaurant.shortCode,
                    ),
                )
                .setOnActionListener {
                    // The lambda reads state.branch from the state captured by this build when the
                    // header is tapped.
                    listener.onRestaurantClick(state.branch!!.shortCode)
                }
            restaurantGroupModel.add(model)

            add(restaurantGroupModel)

            spacingModel = SpacingEpoxyModel()
                .id("spacing restaurant")
                .heightRes(R.dimen.spacing_1_5x)
            add(spacingModel)
        }
        // Outside replacement mode, only the basket minimum-order error shows a banner, carrying
        // minimumOrderValue.
        if (!state.isReplacementBasket && state.isErrorMinOrderValue) {
            val errorModel = BasketErrorModel()
                .setKey("Error")
                .setMinimumOrderValue(state.minimumOrderValue)
                .setAnimationEnabled(state.animateError)
                .setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {}
                    override fun onAnimationEnd(p0: Animation?) {
                        listener.onErrorAnimationEnd()
                    }

                    override fun onAnimationRepeat(p0: Animation?) {}
                })
            add(errorModel)
            spacingModel = SpacingEpoxyModel()
                .id("spacing error")
                .heightRes(R.dimen.spacing_1_5x)
            add(spacingModel)
        } else if (state.isReplacementBasket && (state.isErrorMinOrderValue || state.isErrorPromoMinOrderValue)) {
            val errorModel = BasketErrorModel()
                .setKey("Error")
                .setPromoRemainingAmount(state.remainsToExceedMinPromoValue)
                .setMinimumOrderValue(if (state.isErrorMinOrderValue) state.minimumOrderValue else 0.0)
                .setAnimationEnabled(state.animateError)
                .setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {}
                    override fun onAnimationEnd(p0: Animation?) {
                        listener.onErrorAnimationEnd()
                    }

                    override fun onAnimationRepeat(p0: Animation?) {}
                })
            add(errorModel)
            spacingModel = SpacingEpoxyModel()
                .id("spacing error")
                .heightRes(R.dimen.spacing_1_5x)
            add(spacingModel)
        }

        // The spinner shows only before any categories have arrived, so a reload over existing
        // items doesn't show it (a controller takes no hidden model).
        if (state.isLoading && state.categories == null) {
            val progressBarModel = ProgressBarModel()
                .id("Loading")
            add(progressBarModel)
        }
        // This comparison is true only for a non-null, non-empty category list: a null list yields
        // null, which is not false. The replacement path below also needs categories here,
        // although it reads its items from another list.
        if (basketItemsCategories?.isNullOrEmpty() == false) {
            val groupModel = GroupModel_()
                .id("group")
                .layout(R.layout.view_basket_item_background)
            // The order details header is added only with a restaurant. It is collapsed only
            // outside replacement mode and with the remove-all flag on.
            if (restaurant != null) {
                val orderDetailsModel = OrderDetailsModel()
                    .setId("Order Details")
                    .setCount(state.orderDetailsTitleStringRes)
                    .setOnActionClickListener {
                        listener.onOrderDetailsClick(restaurant.name, restaurant.uuid)
                    }
                    .setCollapsed(
                        (!state.isReplacementBasket &&
                                RemoteConfig.getBooleanConfig("Show_remove_all_basket_items")),
                    )
                groupModel.add(orderDetailsModel)
            }

            // The replacement path lists basketItemsSortedByUnavailableFirst instead of the
            // categories. A null sorted list adds no item rows, but the group is still added.
            if (state.isReplacementBasket) {
                state.basketItemsSortedByUnavailableFirst?.forEachIndexed { _, basketItem ->
                    val basketItemModel = BasketItemModel()
                        .key(basketItem.basketItemUUID)
                        .showTotal(false)
                        .onEditClickListener {
                            listener.onItemClick(
                                basketItem.basketItemUUID,
                                restaurant?.name,
                                restaurant?.uuid,
                            )
                        }
                        .onInfoClickListener {
                            listener.onItemEditClick(
                                basketItem.basketItemUUID,
                                basketItem.itemName,
                                restaurant?.name,
                                restaurant?.uuid,
                            )
                        }
                        .summaryType(createBasketItemViewData(basketItem, state.loadingItems))
                        .onApplyClickListener {
                            listener.onItemDeleteClick(
                                basketItem.basketItemUUID,
                                restaurant?.name,
                                restaurant?.uuid,
                                basketItem.itemName,
                                basketItem.itemUUID,
                            )
                        }
                        .highlighted(RemoteConfig.getBooleanConfig("Show_edit_button_basket_item"))
                        .showDivider(state.isValidReplacementState())
                        .expanded(false)
                        .enabled(
                            RemoteConfig.getBooleanConfig(
                                "Show_Price_Breakdown_Basket",
                            )
                        )
                        .showBreakdown(
                            RemoteConfig.getBooleanConfig(
                                "Show_Image_Basket",
                            ),
                        )
                        .showDelivery(basketItem != state.basketItemsSortedByUnavailableFirst.last())
                    groupModel.add(basketItemModel)
                }

                // The replacement button goes at the end of the same item card.
                if (state.showChooseReplacementsButton) {
                    val chooseReplacementModel = ChooseReplacementModel()
                        .setId("chooseReplacementButton")
                        .setReplacementCallback {
                            listener.onReplacementClick(state.branch?.shortCode ?: "")
                        }
                    groupModel.add(chooseReplacementModel)
                }
            } else {
                // In the normal path, categories are flattened in order into one card, and each
                // row is keyed by its basketItemUUID.
                basketItemsCategories?.forEachIndexed { categoryIndex, category ->
                    category.items.forEachIndexed { catItemIndex, item ->
                        val basketItemModel = BasketItemModel()
                            .key(item.basketItemUUID)
                            .showTotal(false)
                            .onEditClickListener {
                                listener.onItemClick(
                                    item.basketItemUUID,
                                    restaurant?.name,
                                    restaurant?.uuid,
                                )
                            }
                            .onInfoClickListener {
                                listener.onItemEditClick(
                                    item.basketItemUUID,
                                    item.itemName,
                                    restaurant?.name,
                                    restaurant?.uuid,
                                )
                            }
                            .summaryType(createBasketItemViewData(item, state.loadingItems))
                            .onApplyClickListener {
                                listener.onItemDeleteClick(
                                    item.basketItemUUID,
                                    restaurant?.name,
                                    restaurant?.uuid,
                                    item.itemName,
                                    item.itemUUID,
                                )
                            }
                            .highlighted(RemoteConfig.getBooleanConfig("Show_edit_button_basket_item"))
                            .showDivider(RemoteConfig.getBooleanConfig("Show_remove_button_basket_item"))
                            .enabled(RemoteConfig.getBooleanConfig("Show_Price_Breakdown_Basket"))
                            .showBreakdown(RemoteConfig.getBooleanConfig("Show_Image_Basket"))
                            .showDelivery((categoryIndex < basketItemsCategories.size - 1) || (catItemIndex < category.items.size - 1))
                        groupModel.add(basketItemModel)
                    }
                }
            }

            // The card is added after all its rows and buttons are placed in it.
            add(groupModel)
        }

        // Everything below needs a receipt; without one, the list ends after the items.
        if (receipt != null) {
            spacingModel = SpacingEpoxyModel()
                .id("spacingx")
                .heightRes(R.dimen.spacing_1_5x)
            add(spacingModel)
            // The promo field shows only when its remote flag is on and the basket is not a
            // replacement. It shows promoMinOrderValueErrorMsg as its error text.
            if (RemoteConfig.getBooleanConfig("Is_Promo_Apply_Shown_In_Basket") && !state.isReplacementBasket) {
                val promoCodeBasketModel = PromoCodeBasketModel()
                    .setKey("promocode")
                    .setErrorMessage(state.promoMinOrderValueErrorMsg)
                    .setPromoCode(state.promoCode)
                    .setOnRemoveClickListener {
                        listener.onPromoCodeClick()
                    }
                    .setOnApplyClickListener {
                        listener.onPromoCodeApply(state.promoCode, state.paymentType)
                    }
                add(promoCodeBasketModel)
                spacingModel = SpacingEpoxyModel()
                    .id("receipt spacing")
                    .heightRes(R.dimen.spacing_1_5x)
                add(spacingModel)
            }
            val receiptGroupModel = GroupModel_()
                .id("groupReceipt")
                .layout(R.layout.view_basket_item_background)
            // The group-basket and admin switches are fixed here. Only the wallet deposit-back
            // line depends on the state, through isReplacementWithReceiptValue.
            val receiptModel = BasketReceiptModel()
                .setId("Receipt")
                .setGroupBasket(false)
                .setAdmin(true)
                .setBasketReceiptViewData(
                    BasketReceiptViewData(
                        subTotal = receipt.subTotal,
                        deliveryFee = receipt.deliveryFee,
                        tax = receipt.tax,
                        total = receipt.total,
                        totalBeforeDiscount = receipt.totalBeforeDiscount,
                        paidWithWallet = receipt.paidWithWallet,
                        showWalletDepositBack = state.isReplacementWithReceiptValue(),
                        walletDiscount = receipt.walletDiscount,
                        walletDepositBack = receipt.walletDepositBack,
                        deliveryFeeType = receipt.deliveryFeeType,
                    ),
                )
            receiptGroupModel.add(receiptModel)
            add(receiptGroupModel)

            // The bottom spacer is added only with the receipt, so a basket without a receipt has
            // no trailing gap.
            spacingModel = SpacingEpoxyModel()
                .id("receipt spacing bottom")
                .heightRes(R.dimen.spacing_1_5x)
            add(spacingModel)
        }
    }
}
