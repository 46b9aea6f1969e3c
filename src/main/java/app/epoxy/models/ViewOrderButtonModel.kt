/*
 * Epoxy model for a view-order button on an UnavailableItemsBinding layout. onBindBinding makes a
 * button tap call onViewOrderClick, and bindBinding clears that button's click listener.
 */
package app.epoxy.models

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.UnavailableItemsBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass

@EpoxyModelClass
abstract class ViewOrderButtonModel : ViewBindingEpoxyModel<UnavailableItemsBinding>() {

    @EpoxyAttribute
    lateinit var onViewOrderClick: () -> Unit

    override fun UnavailableItemsBinding.onBindBinding() {
        btnViewOrder.setOnClickListener { onViewOrderClick() }
    }

    override fun UnavailableItemsBinding.bindBinding() {
        btnViewOrder.clearClickListener()
    }
}
