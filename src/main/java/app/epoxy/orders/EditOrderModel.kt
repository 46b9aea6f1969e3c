/*
 * An order-tracking Epoxy row with one button that invokes editOrderAction. The onBindBinding
 * override sets that listener, and the bindBinding override clears it.
 */
package app.epoxy.orders

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.OrderTrackingEditOrderBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass(layout = R.layout.row_order_tracking_edit_order)
abstract class EditOrderModel: ViewBindingEpoxyModel<OrderTrackingEditOrderBinding>() {

    /**
     * This lambda is excluded from Epoxy's change hashing.
     */
    @EpoxyAttribute(hash = false)
    lateinit var editOrderAction: () -> Unit

    override fun OrderTrackingEditOrderBinding.onBindBinding() = binding.button.setOnClickListener { editOrderAction() }

    override fun OrderTrackingEditOrderBinding.bindBinding() = binding.button.clearClickListener()
}
