/*
 * Epoxy model for one address row. On bind it fills the title and subtitle from AddressFormatter
 * using the bound address, and a tap on the row layout calls onAddressClicked.
 */
package app.epoxy.models

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.AddressRowBinding
import app.util2.AddressFormatter
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.datasource.local.model.UserAddress

@EpoxyModelClass
abstract class AddressModel : ViewBindingEpoxyModel<AddressRowBinding>() {

    @EpoxyAttribute
    lateinit var address: UserAddress

    @EpoxyAttribute
    lateinit var onAddressClicked: () -> Unit


    override fun AddressRowBinding.onBindBinding() {
        tvAddressTitle.text = AddressFormatter.formatTitle(tvAddressTitle.context, address)
        tvAddressSubtitle.text = AddressFormatter.formatSubtitle(tvAddressSubtitle.context, address)
        layout.setOnClickListener { onAddressClicked() }
    }


    override fun AddressRowBinding.bindBinding() {
        // Removes the click listener that onBindBinding puts on the same layout view.
        layout.clearClickListener()
    }
}
