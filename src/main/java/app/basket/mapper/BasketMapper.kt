/*
 * Converts basket data between network models, locally stored models, and request or display
 * models. summaryToBasket and detailsToBasket build a stored Basket from a response, then attach
 * the restaurant entity and the category tree. toBasketCategory builds that tree by calling
 * toBasketItem, which calls toBasketExtraItem for each extra. The order-item functions go the
 * other way and turn a basket item into a request, with extras grouped per extra category. The
 * compact-data and summary functions reshape responses into lighter models, and no state is kept
 * between calls.
 */
package app.basket.mapper

import app.basket3.BasketItemDomain
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.local.model.BasketCategory
import com.prinelio.datasource.local.model.BasketExtraItem
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.basket.BasketCategories
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import com.prinelio.datasource.remote.model.basket.BasketRef
import com.prinelio.datasource.remote.model.basket.BasketData
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import com.prinelio.datasource.remote.model.basket.ItemExtraCategoryRequest
import com.prinelio.datasource.remote.model.basket.OrderItem
import com.prinelio.datasource.remote.model.basket.itemsQuantity
import com.prinelio.datasource.remote.model.basket.requests.DeliveryTimeType
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import com.prinelio.datasource.remote.model.basket.BasketExtraItem as RemoteBasketExtraItem
import com.prinelio.datasource.remote.model.basket.BasketItem as RemoteBasketItem

/**
 * Every mapper here is a member of this object, so its extension functions are only callable where
 * BasketMapper is the dispatch receiver, such as inside the object or within with(BasketMapper).
 */
object BasketMapper {
/**
 * Reads the promo from data.promo rather than ref. With no promo, promoCode and promoDiscount stay
 * null and promoMinOrderValue falls back to 0. No basket UUID, payment, address or per-member
 * values are passed, so those keep the Basket constructor defaults.
 */
fun summaryToBasket(summary: BasketSummaryApiModel): Basket {
    return Basket(
        restUUID = summary.ref.restaurant.uuid,
        subtotal = summary.data.receipt.subTotal,
        total = summary.data.receipt.total,
        tax = summary.data.receipt.tax,
        deliveryFees = summary.data.receipt.deliveryFee,
        promoCode = summary.data.promo?.code,
        promoMinOrderValue = summary.data.promo?.minOrderValue ?: 0,
        promoDiscount = summary.data.promo?.discount,
        minimumOrderValue = summary.data.minimumOrderValue,
        totalBeforeDiscount = summary.data.receipt.totalBeforeDiscount,
        subTotalAfterDiscount = summary.data.receipt.subTotalAfterDiscount,
        paidWithWallet = summary.data.receipt.paidWithWallet,
        walletDiscount = summary.data.receipt.walletDiscount,
        walletDepositBack = summary.data.receipt.walletDepositBack,
    ).apply {
        // The restaurant relation and the category list are set on the created object rather than
        // through the constructor. The restaurant entity combines ref.restaurant with ref.branch.
        restaurant.target = summary.ref.restaurant.toRestaurantEntity(summary.ref.branch)
        // Each response category is converted together with its items and their flattened extras,
        // in response order.
        categories.addAll(summary.data.categories.map { it.toBasketCategory() })
    }
}

/**
 * Unlike summaryToBasket, the promo fields come from ref.promo and the payment flags from
 * ref.restaurant. When memberReceipt is null, every per-member amount becomes 0.0 and
 * paidWithMemberWallet becomes false. A missing deliveryTime falls back to the NOW type. A missing
 * promo gives a null code, UUID and discount, with 0 for the max and min values.
 */
fun detailsToBasket(details: BasketDetailsResponse): Basket {
    val basket = Basket(basketUUID = details.uuid,
        restUUID = details.ref.restaurant.uuid,
        subtotal = details.data.receipt.subTotal,
        total = details.data.receipt.total,
        tax = details.data.receipt.tax,
        deliveryFees = details.data.receipt.deliveryFee,
        minimumOrderValue = details.data.minimumOrderValue,
        paymentType = details.data.paymentType.method,
        promoCode = details.ref.promo?.code,
        promoUUID = details.ref.promo?.promoUUID,
        promoDiscount = details.ref.promo?.discount,
        totalBeforeDiscount = details.data.receipt.totalBeforeDiscount,
        subTotalAfterDiscount = details.data.receipt.subTotalAfterDiscount,
        promoMaxMoneyValue = details.ref.promo?.maxMoneyValue ?: 0,
        promoMinOrderValue = details.ref.promo?.minOrderValue ?: 0,
        deliveryTime = details.data.deliveryTime
            ?: DeliveryTimeType.NOW.type,
        paidWithWallet = details.data.receipt.paidWithWallet,
        walletDiscount = details.data.receipt.walletDiscount,
        walletDepositBack = details.data.receipt.walletDepositBack,
        paidWithMemberWallet = details.data.memberReceipt?.paidWithWallet ?: false,
        perMemberWalletDiscount = details.data.memberReceipt?.walletDiscount ?: 0.0,
        perMemberTotal = details.data.memberReceipt?.total ?: 0.0,
        perMemberSubTotal = details.data.memberReceipt?.subTotal ?: 0.0,
        perMemberSubTotalAfterDiscount = details.data.memberReceipt?.subTotalAfterDiscount
            ?: 0.0,
        perMemberTax = details.data.memberReceipt?.tax ?: 0.0,
        perMemberDeliveryFee = details.data.memberReceipt?.deliveryFee ?: 0.0,
        perMemberTotalBeforeDiscount = details.data.memberReceipt?.totalBeforeDiscount ?: 0.0,
        acceptPromo = details.ref.restaurant.acceptPromo,
        acceptCashPayment = details.ref.restaurant.codPayment,
        acceptCreditCardPayment = details.ref.restaurant.onlinePayment)
    // The relations and remaining fields are assigned after construction. The address relation
    // takes the response address object directly, and areaUUID is read from that same object, so
    // both are null when there is no address.
    basket.restaurant.target = details.ref.restaurant.toRestaurantEntity(details.ref.branch)
    basket.categories.addAll(details.data.categories.map { it.toBasketCategory() })
    basket.userAddress.target = details.ref.address
    // deliveryDuration falls back to 0 when absent, while the card fields simply stay null when no
    // card is attached.
    basket.deliveryDuration = details.data.deliveryDuration ?: 0
    basket.cardNumber = details.ref.card?.representation
    basket.cardUUID = details.ref.card?.uuid
    basket.cardType = details.ref.card?.type
    basket.zoneUUID = details.ref.zoneUUID
    basket.areaUUID = details.ref.address?.areaUUID
    basket.error = details.data.error
    return basket
}

/**
 * Builds the request for one stored item. Each entry from groupExtrasByCategory becomes one
 * ItemExtraCategoryRequest, with the key sent as the extra category UUID and the chosen extras'
 * item-size UUIDs listed, so the request carries size UUIDs, not extra item UUIDs.
 */
fun BasketItem.toOrderItem(): OrderItem {
    val categories = groupExtrasByCategory().map {
        ItemExtraCategoryRequest(extraCategoryUUID = it.key, extraItemSizesUUIDs = it.value.map { it.itemSizeUUID })
    }
    return OrderItem(
        comment = comment,
        itemSizeUUID = itemSizeUUID,
        quantity = quantity,
        extras = categories
    )
}

/**
 * Builds the extras from the given sizes and ignores the domain item's own extras. Sizes are
 * grouped by their extra item's category UUID, and groupBy keeps first-seen order: sizes A in
 * category X, B in Y and C in X give X with [A, C], then Y with [B]. An empty list sends no
 * extras.
 */
fun BasketItemDomain.toOrderItemWithSizes(extraItemSizes: List<ExtraItemSize>): OrderItem {
    val categories = extraItemSizes.groupBy { it.extraItem.extraCategory.uuid }.map {
        ItemExtraCategoryRequest(extraCategoryUUID = it.key, extraItemSizesUUIDs = it.value.map { it.uuid })
    }
    return OrderItem(
        comment = comment,
        itemSizeUUID = itemSizeUUID,
        quantity = quantity,
        extras = categories
    )
}

/**
 * The category UUID is a parameter because toBasketItem supplies it from the enclosing remote
 * category while flattening the extras.
 */
fun RemoteBasketExtraItem.toBasketExtraItem(categoryUUID: String) =
    BasketExtraItem(
        uuid = itemUUID,
        name = itemName,
        price = price,
        itemSizeUUID = itemSizeUUID,
        itemSizeName = sizeName,
        extraCategoryUUID = categoryUUID,
        basketItemExtraUUID = basketItemExtraUUID
    )

fun RemoteBasketItem.toBasketItem() = BasketItem(
    uuid = itemUUID,
    name = itemName,
    price = price,
    comment = comment,
    itemSizeUUID = itemSizeUUID,
    itemSizeName = sizeName,
    quantity = quantity,
    basketItemUUID = basketItemUUID,
    error = error
).apply {
    // Flatten every extra category into extra items tagged with their category UUID
    extras.addAll(this@toBasketItem.extras.flatMap { category ->
        category.extraItems.map { it.toBasketExtraItem(category.categoryUUID) }
    })
}

/**
 * Builds the stored category, then appends its converted items, each carrying its own extras.
 */
fun BasketCategories.toBasketCategory() =
    BasketCategory(
        categoryUUID = categoryUUID,
        name = name
    ).apply {
        items.addAll(this@toBasketCategory.items.map { it.toBasketItem() })
    }

/**
 * Always marks the result as neither a group basket nor locked. itemCount comes from the imported
 * itemsQuantity extension on the basket data.
 */
fun BasketSummaryApiModel.toCompactData(adminUserUUID: String) =
    BasketCompactData(
        uuid = uuid,
        restaurantUUID = ref.restaurant.uuid,
        restaurantName = ref.restaurant.name,
        itemCount = data.itemsQuantity,
        subTotal = data.receipt.subTotal,
        totalPrice = data.receipt.total,
        isGroup = false,
        isLocked = false,
        adminUserUUID = adminUserUUID,
        promoError = data.promoError
    )

/**
 * Produces the same fields as toCompactData, except that both flags come from the caller.
 */
fun BasketSummaryApiModel.toCompactDataWithFlags(
    adminUserUUID: String, isGroup: Boolean, isLocked: Boolean
): BasketCompactData {
    return BasketCompactData(
        uuid = uuid,
        restaurantUUID = ref.restaurant.uuid,
        restaurantName = ref.restaurant.name,
        itemCount = data.itemsQuantity,
        subTotal = data.receipt.subTotal,
        totalPrice = data.receipt.total,
        isGroup = isGroup,
        isLocked = isLocked,
        adminUserUUID = adminUserUUID,
        promoError = data.promoError
    )
}

/**
 * Carries over the receipt, minimum order value, categories, errors and promo. The first BasketRef
 * argument and the last BasketData argument are passed as null, and details such as address, card
 * and payment type are dropped. The promo here comes from data.promo, whereas detailsToBasket
 * reads it from ref.promo.
 */
fun BasketDetailsResponse.toBasketSummary(): BasketSummaryApiModel {
    return BasketSummaryApiModel(
        uuid = uuid,
        ref = BasketRef(null, restaurant = ref.restaurant, branch = ref.branch),
        data = BasketData(
            receipt = data.receipt,
            minimumOrderValue = data.minimumOrderValue,
            categories = data.categories,
            error = data.error,
            promoError = data.promoError,
            promo = data.promo,
            null
        )
    )
}
}
