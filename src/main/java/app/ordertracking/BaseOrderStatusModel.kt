/*
 * Epoxy row model that shows an order's estimated delivery time in the estimated-arrival binding.
 */
package app.ordertracking

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.RowOrderTrackingEstimatedArrivalBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState

abstract class BaseOrderStatusModel :
    ViewBindingEpoxyModel<RowOrderTrackingEstimatedArrivalBinding>() {

    /**
     * Excluded from the model's hash, so a change to orderUUID alone does not count as a model
     * change.
     */
    @EpoxyAttribute(hash = false)
    var orderUUID: String? = null

    @EpoxyAttribute
    lateinit var orderState: OrderTrackingUiState.OrderStateData

    override fun RowOrderTrackingEstimatedArrivalBinding.onBindBinding() {

        tvETAValue.text = orderState.estimatedDeliveryTime

    }
}
