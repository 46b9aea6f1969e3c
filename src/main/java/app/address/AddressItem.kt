/*
 * Epoxy row model that shows one UserAddress as a title and subtitle built by AddressFormatter,
 * and passes taps on the row container to onAddressClicked.
 */
package app.address

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.RowLocationAddressBinding
import app.util2.AddressFormatter
import app.util2.clearClickListener
import com.prinelio.datasource.local.model.UserAddress

abstract class AddressItem : ViewBindingEpoxyModel<RowLocationAddressBinding>() {

    /**
     * Both lateinit properties must be set before the row binds, because reading either one unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var address: UserAddress
    lateinit var onAddressClicked: () -> Unit

    override fun RowLocationAddressBinding.onBindBinding() {
        tvAddressTitle.text = AddressFormatter.formatTitle(tvAddressTitle.context, address)
        tvAddressSubtitle.text =
            AddressFormatter.formatSubtitle(tvAddressSubtitle.context, address)

        container.setOnClickListener { onAddressClicked() }
    }

    override fun RowLocationAddressBinding.bindBinding() {
        // Removes the container click listener that onBindBinding installs.
        container.clearClickListener()
    }
}
