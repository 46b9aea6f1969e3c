/*
 * Adds one Epoxy model for an active order to the controller, then calls addDivider. A flag on the
 * section picks which model is added: a reduced view for orders with unavailable items, or a full
 * order card. Both models use the order UUID as their id, and each call adds only one of the two.
 * The card's listeners pass the order UUID, or a set of non-null strings, to the caller's
 * callbacks instead of passing the section object.
 */
package app.home.sections

import app.epoxy.models.ActiveOrderModel2
import app.epoxy.models.ActiveOrderWithUnavailableItemsModel
import app.home.sections2.HomeSection
import com.airbnb.epoxy.EpoxyController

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
    // When this flag is set, only a view-order click is wired. The track and share actions exist
    // only on the other model.
    if (activeOrder.shouldDisplayActiveOrderWithUnAvailableItemsView) {
        ActiveOrderWithUnavailableItemsModel()
            .id(activeOrder.response.orderUUID)
            .setOnClickListener { onViewOrderClick(activeOrder.response.orderUUID) }
            .also { add(it) }
    } else {
        // Expanded state is the negation of data.group, so a group order renders collapsed. The
        // clear click goes to onTrackAction and the edit click goes to onsShareOrderClick.
        ActiveOrderModel2()
            .id(activeOrder.response.orderUUID)
            .setPhoneNumber(activeOrder.response.ref.restaurantLogo)
            .setCouponCode(activeOrder.response.ref.restaurantName)
            .setNote(activeOrder.response.data.orderStateEnum)
            .setAmount(activeOrder.response.data.receipt.total)
            .setPaymentType(activeOrder.response.data.paymentTypeEnum)
            .setAddress(activeOrder.response.splittedCreditCard)
            .setTitle(
                activeOrder.response.calculateEstimatedDeliveryTime()
            ).setDeliveryTimeType(activeOrder.response.data.deliveryTime)
            .setExpanded(!activeOrder.response.data.group)
            .setOnClearClick { onTrackAction(activeOrder.response.orderUUID) }
            .setOnEditClick {
                // orEmpty turns a null short code, restaurant name, logo or user name into an
                // empty string, so the callback never receives null. orderUUID is passed
                // unchanged.
                onsShareOrderClick(
                    activeOrder.response.data.orderShortCode.orEmpty(),
                    activeOrder.response.ref.restaurantName.orEmpty(),
                    activeOrder.response.ref.restaurantLogo.orEmpty(),
                    activeOrder.response.orderUUID,
                    activeOrder.userName.orEmpty()
                )
            }.also { add(it) }
    }
    // Runs after either branch, keyed by the same order UUID. showDivider defaults to false.
    addDivider(
        activeOrder.response.orderUUID,
        showDivider,
    )
}
