/*
 * An Epoxy row that passes username, selected and selectUserAction to SelectUserHolder on each
 * bind. The username must be set before binding.
 */
package app.epoxy.orders

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R

@EpoxyModelClass(layout = R.layout.row_tracking_order_username)
abstract class SelectUserModel : EpoxyModelWithHolder<SelectUserHolder>() {
    @EpoxyAttribute
    @set:JvmName("assignUsername")
    lateinit var username : String

    @EpoxyAttribute(hash = false)
    lateinit var selectUserAction: () -> Unit

    /**
     * The getter is exposed to Java as isSelected.
     */
    @EpoxyAttribute
    @get:JvmName("isSelected")
    var selected: Boolean = false

    override fun bind(holder: SelectUserHolder) {
        holder.bind(username,selected,selectUserAction)
    }
}
