package app.home.sections

import app.epoxy.models.ActiveOrderModel2 as ActiveOrderModel2_
import app.epoxy.models.ActiveOrderWithUnavailableItemsModel as ActiveOrderWithUnavailableItemsModel_
import app.home.sections2.HomeSection
import com.airbnb.epoxy.EpoxyController

/**
 * Adds one order model, chosen by the unavailable-items flag, then a divider keyed by the same
 * order UUID.
 */
internal fun EpoxyController.addActiveOrder(
    activeOrder: HomeSection.ActiveOrderSection,
    showDivider: Boolean = false,
    onTrackAction: (orderId: String) -> Unit,
    onsShareOrderClick: (
        orderShortCode: String,
        restaurantName: String,
        restaurantLogo: String,
        orderId: String,
        userName: String,
    ) -> Unit,
    onViewOrderClick: (orderId: String) -> Unit
) {
    // The unavailable-items variant only has a view-order click. Tracking and sharing are
    // reachable only from the regular card.
    if (activeOrder.shouldDisplayActiveOrderWithUnAvailableItemsView) {
        ActiveOrderWithUnavailableItemsModel_()
            .id(activeOrder.response.orderUUID)
            .setOnClick { onViewOrderClick(activeOrder.response.orderUUID) }
            .also { add(it) }
    } else {
        // The model id is the order UUID, so two active orders with the same UUID in one build
        // would get the same Epoxy id.
        ActiveOrderModel2_()
            .id(activeOrder.response.orderUUID)
            .phoneNumber(activeOrder.response.ref.restaurantLogo)
            .couponCode(activeOrder.response.ref.restaurantName)
            .note(activeOrder.response.data.orderStateEnum)
            .amount(activeOrder.response.data.receipt.total)
            .paymentType(activeOrder.response.data.paymentTypeEnum)
            .address(activeOrder.response.splittedCreditCard)
            .title(
                activeOrder.response.calculateEstimatedDeliveryTime()
            ).deliveryTimeType(activeOrder.response.data.deliveryTime)
            .expanded(!activeOrder.response.data.group)
            .onClearClick { onTrackAction(activeOrder.response.orderUUID) }
            .onEditClick {
                // Share arguments go positionally in the lambda's declared order: short code,
                // restaurant name, logo, order UUID, user name.
                onsShareOrderClick(
                    activeOrder.response.data.orderShortCode,
                    activeOrder.response.ref.restaurantName,
                    activeOrder.response.ref.restaurantLogo,
                    activeOrder.response.orderUUID,
                    activeOrder.userName
                )
            }.also { add(it) }
    }
    // Runs after either branch, so the divider always follows the order card.
    addDivider(
        activeOrder.response.orderUUID,
        showDivider,
    )
}
