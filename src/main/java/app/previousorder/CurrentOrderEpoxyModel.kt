package app.previousorder

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CurrentOrderEpoxyModel : EpoxyModelWithHolder<CurrentOrderEpoxyHolder>() {

    override fun bind(holder: CurrentOrderEpoxyHolder) {
        holder.bindOrder(currentOrderData, onOrderClickListener, onShareOrderClickListener)
    }

    /**
     * unbind only drops the card click listener; the other listeners stay set.
     */
    override fun unbind(holder: CurrentOrderEpoxyHolder) {
        holder.clearOrderClickListener()
    }

    /**
     * All three lateinit attributes must be assigned before bind runs, or access throws.
     */
    @EpoxyAttribute
    lateinit var currentOrderData: CurrentOrderData

    @EpoxyAttribute
    lateinit var onOrderClickListener: View.OnClickListener

    @EpoxyAttribute
    lateinit var onShareOrderClickListener: View.OnClickListener
}
