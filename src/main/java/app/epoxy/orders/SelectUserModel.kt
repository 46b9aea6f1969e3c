package app.epoxy.orders

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R

@EpoxyModelClass(layout = R.layout.row_tracking_order_username)
abstract class SelectUserModel : EpoxyModelWithHolder<SelectUserHolder>() {
    @EpoxyAttribute
    lateinit var username : String

    /**
     * Excluded from the hash so a fresh lambda does not force a rebind.
     */
    @EpoxyAttribute(hash = false)
    lateinit var selectUserAction: () -> Unit

    @EpoxyAttribute
    var selected: Boolean = false

    /**
     * All binding logic lives in the holder.
     */
    override fun bind(holder: SelectUserHolder) {
        holder.bind(username,selected,selectUserAction)
    }
}
