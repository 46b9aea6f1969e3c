/*
 * An order-tracking Epoxy row that shows either a cancel button wired to cancelOrderAction or a
 * disabled message, never both. cancelVisible chooses which one is shown, and outForDelivery
 * chooses the message text.
 */
package app.epoxy.orders

import androidx.core.view.isVisible
import app.config.RemoteConfig
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.CancelOrderRowBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass(layout = R.layout.row_order_tracking_cancel_order)
abstract class CancelOrderModel: ViewBindingEpoxyModel<CancelOrderRowBinding>() {
    /**
     * With hash = false, replacing the lambda does not count as a model change.
     */
    @EpoxyAttribute(hash = false)
    lateinit var cancelOrderAction: () -> Unit

    @EpoxyAttribute
    @get:JvmName("isCancelVisible")
    var cancelVisible: Boolean = false

    @EpoxyAttribute
    @get:JvmName("isOutForDelivery")
    var outForDelivery: Boolean = false

    override fun CancelOrderRowBinding.onBindBinding() = binding.run {
        btnCancelOrder.setOnClickListener { cancelOrderAction() }
        btnCancelOrder.isVisible = cancelVisible
        // The out-for-delivery message comes from a string resource. Otherwise the text comes from
        // RemoteConfig, given an En and an Ar key. The text is set even while the view is hidden.
        tvCancelDisabledMessage.text = if (outForDelivery) tvCancelDisabledMessage.context.getString(R.string.label_no_cancel_order_out_for_delivery) else RemoteConfig.getLocalizedString(tvCancelDisabledMessage.context,"Cancel_Order_Message_Description_En","Cancel_Order_Message_Description_Ar")
        tvCancelDisabledMessage.isVisible = !cancelVisible

    }

    /**
     * The bindBinding override removes the button's click listener.
     */
    override fun CancelOrderRowBinding.bindBinding() = binding.btnCancelOrder.clearClickListener()
}
