package mapper

import com.prinelio.app.layers.entities.basket.domain.BasketCompact
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import com.prinelio.datasource.remote.model.basket.getItems

/**
 * A personal basket's summary in its compact form, owned by the given user.
 */
fun BasketSummaryApiModel.toBasketCompact(adminUserUUID: String): BasketCompact =
    toGroupBasketCompact(adminUserUUID, false, false)

/**
 * A basket summary in its compact form: its restaurant, the units it holds, its prices and its
 * promo error.
 */
fun BasketSummaryApiModel.toGroupBasketCompact(
    adminUserUUID: String,
    isGroup: Boolean,
    isLocked: Boolean
): BasketCompact = BasketCompactData(
    uuid = uuid,
    restaurantUUID = ref.restaurant.uuid,
    restaurantName = ref.restaurant.name,
    itemCount = data.getItems().sumOf { it.quantity },
    subTotal = data.receipt.subTotal,
    totalPrice = data.receipt.total,
    isGroup = isGroup,
    isLocked = isLocked,
    adminUserUUID = adminUserUUID,
    promoError = data.promoError
)
