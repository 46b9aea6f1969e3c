/*
 * Shows an order's delivery address as one line of text. It joins the bound UserAddress's address,
 * building number and floor, and leaves out parts that are null or blank.
 */
package app.epoxy.orders

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.local.model.UserAddress

/** The delivery address row of the tracking sheet. */
abstract class BaseTrackingAddressModel :
    EpoxyModelWithHolder<BaseTrackingAddressModel.TrackingAddressHolder>() {

    @JvmField
    var orderAddress: UserAddress? = null

    override fun bind(holder: TrackingAddressHolder) {
        super.bind(holder)
        // With address "Main St", building "12" and a blank floor, this shows "Main St, 12". A
        // null orderAddress sets empty text, so a reused holder keeps no earlier address.
        holder.address.text = orderAddress?.let { address ->
            listOfNotNull(address.address, address.buildingNumber, address.floor)
                .filter { it.isNotBlank() }
                .joinToString(", ")
        }.orEmpty()
    }

    class TrackingAddressHolder : ViewHolderModel() {
        val address by findView<TextView>(R.id.tvTrackingAddress)
    }
}
