/*
 * Turns remote basket API models into the app's basket domain types, and adds two totals over a
 * domain basket. There are two ways to build a BasketSummary. The summary-model mapper hands off
 * to toCartRef and toCartData, which call the receipt, restaurant, branch, category, item, extra,
 * promo and error mappers. The details-response mapper builds the same tree inline but reuses the
 * category, error, promo and fee-type mappers. All functions are stateless, so they can be called
 * in any order, and sumExtraPrices and sumItemQuantities work on already-mapped domain objects.
 */
package basket.mapper

import app.basket3.BasketBranchDomain
import app.basket3.BasketCategoriesDomain
import app.basket3.BasketDataDomain
import app.basket3.BasketError2
import app.basket3.BasketExtraCategoriesDomain
import app.basket3.BasketExtraItemDomain
import app.basket3.BasketItemDomain
import app.basket3.BasketPromo
import app.basket3.BasketReceipt
import app.basket3.BasketRef2
import app.basket3.BasketRestaurant2
import app.basket3.BasketSummary
import app.basket3.BranchRamadanSettings2
import app.basket3.DeliveryFeeType
import app.basket3.ItemUnavailableReason
import app.basket3.PromoError2
import com.prinelio.datasource.remote.model.basket.BasketBranch
import com.prinelio.datasource.remote.model.basket.BasketCategories
import com.prinelio.datasource.remote.model.basket.BasketData
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import com.prinelio.datasource.remote.model.basket.BasketError
import com.prinelio.datasource.remote.model.basket.BasketExtraCategories
import com.prinelio.datasource.remote.model.basket.BasketExtraItem
import com.prinelio.datasource.remote.model.basket.BasketItem
import com.prinelio.datasource.remote.model.basket.BasketRef
import com.prinelio.datasource.remote.model.basket.BasketRestaurant
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import com.prinelio.datasource.remote.model.basket.ItemError
import com.prinelio.datasource.remote.model.basket.PromoError
import com.prinelio.datasource.remote.model.basket.Receipt
import com.prinelio.datasource.remote.model.order.DeliveryFeeTypeEnum
import com.prinelio.datasource.remote.model.others.Promo
import mapper.toAddressModel

/*
   Contains mappers to transform data between the data layer and the domain layer.
*/

fun BasketSummaryApiModel.toBasketSummaryDomain(): BasketSummary {
    // The uuid is copied unchanged, while ref and data go through toCartRef and toCartData. The
    // result therefore keeps the response's orderUUID and delivery address, but its branch has no
    // Ramadan settings.
    return BasketSummary(
        uuid = uuid,
        ref = ref.toCartRef(),
        data = data.toCartData()
    )
}

fun BasketRef.toCartRef(): BasketRef2 {
    // orderUUID is passed through as received, whereas the BasketDetailsResponse mapper always
    // sets it to null.
    return BasketRef2(
        orderUUID = orderUUID,
        restaurant = restaurant.toRestaurantInfo(),
        branch = branch.toBranchInfo()
    )
}

fun BasketData.toCartData(): BasketDataDomain {
    // Optional parts are mapped with safe calls, so an absent error, promo error, promo or
    // delivery address stays null in the domain object. Categories are always mapped and keep the
    // server's order.
    return BasketDataDomain(
        receipt = receipt.toReceiptInfo(),
        minimumOrderValue = minimumOrderValue,
        categories = categories.map { it.toCartCategory() },
        error = error?.toBasketErrorType(),
        promoError = promoError?.toPromoErrorInfo(),
        promo = promo?.toPromoInfo(),
        deliveryAddress = deliveryAddress?.toAddressModel()
    )
}

/**
 * Every amount is copied as sent, with no recomputation here, so domain totals always match what
 * the server calculated. A missing fee type stays null.
 */
fun Receipt.toReceiptInfo(): BasketReceipt {
    return BasketReceipt(
        subTotal = subTotal,
        deliveryFee = deliveryFee,
        tax = tax,
        totalBeforeDiscount = totalBeforeDiscount,
        subTotalAfterDiscount = subTotalAfterDiscount,
        total = total,
        paidWithWallet = paidWithWallet,
        walletDiscount = walletDiscount,
        walletDepositBack = walletDepositBack,
        deliveryFeeType = deliveryFeeType?.toDeliveryFeeType()
    )
}

fun BasketRestaurant.toRestaurantInfo(): BasketRestaurant2 {
    // A plain field-for-field copy. The payment flags and acceptPromo are passed on unchanged, for
    // the domain layer to use when deciding payment and promo options.
    return BasketRestaurant2(
        uuid = uuid,
        name = name,
        shortCode = shortCode,
        logo = logo,
        onlinePayment = onlinePayment,
        codPayment = codPayment,
        acceptPromo = acceptPromo
    )
}

/**
 * ramadanSettings is always null here, so summaries built through toCartRef never carry Ramadan
 * settings; only the BasketDetailsResponse mapper fills them in.
 */
fun BasketBranch.toBranchInfo(): BasketBranchDomain {
    return BasketBranchDomain(
        uuid = uuid,
        shortCode = shortCode,
        ramadanSettings = null
    )
}

/**
 * Unlike the BasketSummaryApiModel mapper, this always produces Ramadan settings: missing values default to false and
 * an empty iftar time, so callers get a non-null object. It also leaves orderUUID and
 * deliveryAddress null. The receipt and data fields are copied inline, so they must be kept in
 * step with toReceiptInfo and toCartData by hand.
 */
fun BasketDetailsResponse.toBasketSummaryDomain(): BasketSummary {
    return BasketSummary(
        uuid = uuid,
        ref = BasketRef2(
            orderUUID = null,
            restaurant = BasketRestaurant2(
                uuid = ref.restaurant.uuid,
                name = ref.restaurant.name,
                shortCode = ref.restaurant.shortCode,
                logo = ref.restaurant.logo,
                onlinePayment = ref.restaurant.onlinePayment,
                codPayment = ref.restaurant.codPayment,
                acceptPromo = ref.restaurant.acceptPromo
            ),
            branch = BasketBranchDomain(
                uuid = ref.branch.uuid,
                shortCode = ref.branch.shortCode,
                ramadanSettings = BranchRamadanSettings2(
                    orderNowEnabled = ref.branch.ramadanSettings?.orderNowEnabled ?: false,
                    orderIftarEnabled = ref.branch.ramadanSettings?.orderIftarEnabled ?: false,
                    iftarTime = ref.branch.ramadanSettings?.iftarTime ?: ""
                )
            )
        ),
        data = BasketDataDomain(
            receipt = BasketReceipt(
                subTotal = data.receipt.subTotal,
                deliveryFee = data.receipt.deliveryFee,
                tax = data.receipt.tax,
                totalBeforeDiscount = data.receipt.totalBeforeDiscount,
                subTotalAfterDiscount = data.receipt.subTotalAfterDiscount,
                total = data.receipt.total,
                paidWithWallet = data.receipt.paidWithWallet,
                walletDiscount = data.receipt.walletDiscount,
                walletDepositBack = data.receipt.walletDepositBack,
                deliveryFeeType = data.receipt.deliveryFeeType?.toDeliveryFeeType()
            ),
            minimumOrderValue = data.minimumOrderValue,
            categories = data.categories.map { it.toCartCategory() },
            error = data.error?.toBasketErrorType(),
            promoError = data.promoError?.toPromoErrorInfo(),
            promo = data.promo?.toPromoInfo(),
            deliveryAddress = null
        )
    )
}

/**
 * Each remote constant maps to the domain constant of the same name. Because the when is an
 * exhaustive expression, adding a constant to DeliveryFeeTypeEnum stops compilation until a branch
 * is added here.
 */
fun DeliveryFeeTypeEnum.toDeliveryFeeType(): DeliveryFeeType {
    return when (this) {
        DeliveryFeeTypeEnum.DYNAMIC_FEE -> DeliveryFeeType.DYNAMIC_FEE
        DeliveryFeeTypeEnum.STATIC_FEE -> DeliveryFeeType.STATIC_FEE
        DeliveryFeeTypeEnum.ZONE_AVERAGE_FEE -> DeliveryFeeType.ZONE_AVERAGE_FEE
        DeliveryFeeTypeEnum.SET_BY_AGENT -> DeliveryFeeType.SET_BY_AGENT
    }
}

/**
 * Items are mapped one by one in server order. A category with no items yields an empty list, not
 * null.
 */
fun BasketCategories.toCartCategory(): BasketCategoriesDomain {
    return BasketCategoriesDomain(
        categoryUUID = categoryUUID,
        name = name,
        items = items.map { it.toCartItem() }
    )
}

/**
 * Extra items keep their server order. An empty extraItems list maps to an empty list.
 */
fun BasketExtraCategories.toCartExtraCategory(): BasketExtraCategoriesDomain {
    return BasketExtraCategoriesDomain(
        categoryUUID = categoryUUID,
        categoryName = categoryName,
        extraItems = extraItems.map { it.toCartExtraItem() }
    )
}

/**
 * Nested extras are mapped through toCartExtraCategory. error stays null unless the server flagged
 * the item, in which case it becomes an ItemUnavailableReason.
 */
fun BasketItem.toCartItem(): BasketItemDomain {
    return BasketItemDomain(
        basketItemUUID = basketItemUUID,
        itemUUID = itemUUID,
        itemName = itemName,
        price = price,
        itemSizeUUID = itemSizeUUID,
        sizeName = sizeName,
        quantity = quantity,
        comment = comment,
        photoUrl = photoUrl,
        extras = extras.map { it.toCartExtraCategory() },
        error = error?.toItemErrorType()
    )
}

/**
 * Flattens the extra items of every extra category into one list and adds up their price fields.
 * The item's own price and its quantity are not included. For example, extras priced 1.5 and 2.0
 * in one category and 0.5 in another give 4.0, and an item with no extras gives 0.0.
 */
fun BasketItemDomain.sumExtraPrices(): Double {
    val extrasItems = mutableListOf<BasketExtraItemDomain>().apply {
        extras.forEach {
            addAll(it.extraItems)
        }
    }
    return extrasItems.sumOf { it.price }
}

/**
 * Counts units rather than basket lines by adding every item's quantity across all categories. For
 * example, quantities 2 and 1 in one category and 3 in another give 6, and an empty basket gives
 * 0.
 */
fun BasketSummary.sumItemQuantities(): Int {
    val items = mutableListOf<BasketItemDomain>().apply {
        data.categories.forEach {
            addAll(it.items)
        }
    }
    return items.sumOf { it.quantity }
}

/**
 * Both itemSizeUUID and sizeUUID are carried over as separate fields, together with the
 * basketItemExtraUUID that identifies this extra within the basket.
 */
fun BasketExtraItem.toCartExtraItem(): BasketExtraItemDomain {
    return BasketExtraItemDomain(
        itemUUID = itemUUID,
        itemName = itemName,
        price = price,
        itemSizeUUID = itemSizeUUID,
        sizeUUID = sizeUUID,
        sizeName = sizeName,
        basketItemExtraUUID = basketItemExtraUUID
    )
}


/**
 * Copies the promo's limits and discount without applying them. Any check against minOrderValue or
 * maxMoneyValue happens outside these mappers.
 */
fun Promo.toPromoInfo(): BasketPromo {
    return BasketPromo(
        promoUUID = promoUUID,
        code = code,
        minOrderValue = minOrderValue,
        maxMoneyValue = maxMoneyValue,
        discount = discount
    )
}

/**
 * Private, so it is reached only through the two BasketSummary mappers here. It lifts
 * minimumOrderValue out of the nested additionalInfo into a flat field next to the code.
 */
private fun PromoError.toPromoErrorInfo(): PromoError2 {
    return PromoError2(
        code = code,
        minimumOrderValue = additionalInfo.minimumOrderValue
    )
}

/**
 * A one-to-one mapping onto same-named ItemUnavailableReason constants. Like the other enum
 * mappers, it is an exhaustive when, so a new ItemError constant needs a matching branch here.
 */
fun ItemError.toItemErrorType(): ItemUnavailableReason {
    return when (this) {
        ItemError.ITEM_UNAVAILABLE_IN_BRANCH -> ItemUnavailableReason.ITEM_UNAVAILABLE_IN_BRANCH
        ItemError.ITEM_UNAVAILABLE_NOW -> ItemUnavailableReason.ITEM_UNAVAILABLE_NOW
        ItemError.ITEM_UNAVAILABLE_FOR_DELIVERY -> ItemUnavailableReason.ITEM_UNAVAILABLE_FOR_DELIVERY
        ItemError.ITEM_PRICE_CHANGE -> ItemUnavailableReason.ITEM_PRICE_CHANGE
    }
}

/**
 * Basket-level errors map one-to-one onto same-named BasketError2 constants. Only a non-null error
 * reaches here, because toCartData and the details mapper call it through a safe call.
 */
fun BasketError.toBasketErrorType(): BasketError2 {
    return when (this) {
        BasketError.BRANCH_IS_NOT_OPEN -> BasketError2.BRANCH_IS_NOT_OPEN
        BasketError.BRANCH_IS_NOT_DELIVERING -> BasketError2.BRANCH_IS_NOT_DELIVERING
        BasketError.BRANCH_DO_NOT_COVER_ZONE -> BasketError2.BRANCH_DO_NOT_COVER_ZONE
        BasketError.RESTAURANT_DO_NOT_COVER_ZONE -> BasketError2.RESTAURANT_DO_NOT_COVER_ZONE
        BasketError.BELOW_MINIMUM_ORDER_VALUE -> BasketError2.BELOW_MINIMUM_ORDER_VALUE
    }
}
