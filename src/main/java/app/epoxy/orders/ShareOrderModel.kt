/*
 * An order-tracking Epoxy row with a share button wired to shareOrderAction. Each bind also builds
 * and shows a new ShareOrderTooltip anchored to that button. The bindBinding override clears the
 * button's listener.
 */
package app.epoxy.orders

import android.content.Context
import android.view.View
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.OrderTrackingShareOrderBinding
import app.util2.ShareOrderTooltip
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass(layout = R.layout.row_order_tracking_share_order)
abstract class ShareOrderModel: ViewBindingEpoxyModel<OrderTrackingShareOrderBinding>() {

    @EpoxyAttribute(hash = false)
    lateinit var shareOrderAction: () -> Unit

    override fun OrderTrackingShareOrderBinding.onBindBinding() = binding.run {
        shareButton.setOnClickListener { shareOrderAction() }
        // This runs on every bind, so each rebind creates and shows another tooltip.
        showShareMenu(shareButton,root.context)
    }

    /**
     * The tooltip is given the button's root view and the button itself, with false as the third
     * argument.
     */
    private fun showShareMenu(view: View,context: Context){
        ShareOrderTooltip(context).showTooltip(view.rootView,view,false)
    }

    override fun OrderTrackingShareOrderBinding.bindBinding() = binding.shareButton.clearClickListener()
}
