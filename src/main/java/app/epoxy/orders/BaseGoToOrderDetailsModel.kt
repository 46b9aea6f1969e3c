/*
 * Epoxy model whose holder's view runs clickListener when tapped; the click handler is attached on
 * bind and removed on unbind.
 */
package app.epoxy.orders

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.epoxy.ViewHolderModel

/** The "order details" link at the end of the tracking sheet's items. */
abstract class BaseGoToOrderDetailsModel : EpoxyModelWithHolder<GoToOrderDetailsHolder>() {

    @JvmField
    var clickListener: (() -> Unit)? = null

    override fun bind(holder: GoToOrderDetailsHolder) {
        super.bind(holder)
        holder.view.setOnClickListener { clickListener?.invoke() }
    }

    override fun unbind(holder: GoToOrderDetailsHolder) {
        // Clearing the handler keeps a recycled view from calling this model's callback after it
        // is rebound to another model.
        holder.view.setOnClickListener(null as View.OnClickListener?)
        super.unbind(holder)
    }
}

class GoToOrderDetailsHolder : ViewHolderModel()
