/*
 * Builds a section of recent orders on an Epoxy controller: an optional divider, then a header and
 * a horizontal carousel combined into one EpoxyModelGroup. The isReorderV2 flag chooses between
 * ReorderModelV2 items in a CarouselModel_ and LastOrderModel items in a LinearCarouselModel. Item
 * clicks pass the order UUID and its index in lastOrders back through the caller's lambdas.
 */
package app.home.sections

import android.content.Context
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.prinelio.app.R
import com.prinelio.app.epoxy.LinearCarouselModel
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.app.layers.presentation.features.delivery.createSpacingDecorations
import com.prinelio.datasource.remote.model.lastorder.LastOrder
import app.epoxy.models.LastOrderModel
import app.epoxy.models.ReorderModelV2
import app.epoxy.models.SectionHeaderModel
import app.epoxy.models.SectionHeaderModelV2
import domain.DeliverySectionHeaderDomain
import util.ext.createSpacing

fun EpoxyController.addLastOrdersSection(
    context: Context,
    userData: UserData?,
    isReorderV2: Boolean,
    showSeeAllButton: Boolean,
    sectionHeader: DeliverySectionHeaderDomain?,
    lastOrders: List<LastOrder>,
    showDivider: Boolean,
    onBtnSeeAllClicked: () -> Unit,
    onShareOrderClick: (LastOrder, String) -> Unit,
    onReorderClick: (orderUUID: String, position: Int) -> Unit
) {
    // Because count is the order total, an empty lastOrders adds no divider even when showDivider
    // is true, though the header group below is still added.
    addDivider(
        "quick order divider",
        show = showDivider,
        count = lastOrders.size
    )

    val headerEpoxy = buildHeader(
        context,
        lastOrders,
        onBtnSeeAllClicked,
        showSeeAllButton,
        sectionHeader
    )

    // The header and the carousel are added together as one section group
    if (isReorderV2) {
        EpoxyModelGroup(
            R.layout.view_stub_section_header,
            headerEpoxy,
            CarouselModel_().apply {
                id("Reorder Model V2 carousel")
                models(buildReorderModels(lastOrders, onReorderClick))
                // Spacing padding is set only for two or more orders; a single reorder card gets
                // none set here.
                if (lastOrders.size > 1) {
                    padding(context.createSpacing(itemSpacingPx = R.dimen.spacing_2x))
                }
            }
        ).addTo(this)
    } else {
        // This branch needs userData to be non-null, since the !! throws NullPointerException
        // otherwise; the V2 branch never reads it.
        EpoxyModelGroup(
            R.layout.view_stub_section_header,
            headerEpoxy,
            LinearCarouselModel()
                .id("last orders")
                .setModels(buildOrderModels(lastOrders, userData!!.name, onShareOrderClick, onReorderClick))
                .setEnableNestedScrolling(false)
                .setItemDecorations(context.createSpacingDecorations())
        ).addTo(this)
    }
}

/**
 * Uses the V2 header, keyed by the section name with see-all shown, only when showSeeAllButton is
 * true and sectionHeader is non-null. Otherwise it uses the legacy titled header, whose action is
 * enabled for five or more orders (4 orders disables it, 5 enables it). Both headers call
 * onBtnSeeAllClicked.
 */
private fun buildHeader(
    context: Context,
    lastOrders: List<LastOrder>,
    onBtnSeeAllClicked: () -> Unit,
    showSeeAllButton: Boolean,
    sectionHeader: DeliverySectionHeaderDomain?
): EpoxyModel<*> = if (showSeeAllButton && sectionHeader != null) {
    SectionHeaderModelV2()
        .setKey(sectionHeader.sectionName)
        .setHeader(sectionHeader)
        .setSeeAllVisible(true)
        .setOnSeeAllClick { onBtnSeeAllClicked() }
} else {
    SectionHeaderModel()
        .key("quick order header")
        .title(context.getString(R.string.title_reorder))
        .enabled(lastOrders.size >= 5)
        .onAction { onBtnSeeAllClicked() }
}

/**
 * Each order becomes a LastOrderModel keyed by its UUID, and a null logo becomes an empty string.
 * A restaurant tap reorders with the list index, and an order tap shares the order with userName.
 */
private fun buildOrderModels(
    lastOrders: List<LastOrder>,
    userName: String,
    onShareOrderClick: (LastOrder, String) -> Unit,
    onReorderClick: (orderUUID: String, position: Int) -> Unit
) = lastOrders.mapIndexed { index, order ->
    LastOrderModel()
        .id(order.orderUUID)
        .setRestaurantName(order.restaurantCompactData.name)
        .setRestaurantLogo(order.restaurantCompactData.logo ?: "")
        .setOrderShortCode(order.orderShortCode)
        .setItems(order.orderItems)
        .setOnRestaurantClick { onReorderClick(order.orderUUID, index) }
        .setOnOrderClick { onShareOrderClick(order, userName) }
}

/**
 * The position is found at click time with lastOrders.indexOf on the returned order, so it is the
 * first equal entry's index, or -1 if no equal entry exists.
 */
private fun buildReorderModels(
    lastOrders: List<LastOrder>,
    onReorderClick: (orderUUID: String, position: Int) -> Unit
) = lastOrders.map { order ->
    ReorderModelV2()
        .setKey("Reorder Model V2${order.orderUUID}")
        .setLastOrder(order)
        .setOrderCallback { lastOrder -> onReorderClick.invoke(lastOrder.orderUUID, lastOrders.indexOf(lastOrder)) }
}
