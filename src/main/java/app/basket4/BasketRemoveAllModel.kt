/*
 * Epoxy model for the order-details header row: on bind it sets the title from a string resource
 * id, shows or hides the remove-all button, and attaches the supplied click listener, which
 * bindBinding later replaces with null.
 */
package app.basket4

import android.view.View
import androidx.core.view.isVisible
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.LayoutOrderDetailsBinding

abstract class  BasketRemoveAllModel : ViewBindingEpoxyModel<LayoutOrderDetailsBinding>() {

    var removeAllVisible = true
    /**
     * Must hold a real string resource id before binding, since getString with the default 0 finds
     * no resource and throws.
     */
    var labelRes = 0
    /**
     * Lateinit, so it must be assigned before onBindBinding runs or reading it throws.
     */
    lateinit var onRemoveAllClickListener : View.OnClickListener

    override fun LayoutOrderDetailsBinding.onBindBinding() {
        binding.tvOrderDetailsTitle.text = binding.tvOrderDetailsTitle.context.getString(labelRes)
        binding.btnRemoveAll.isVisible = removeAllVisible
        binding.btnRemoveAll.setOnClickListener(onRemoveAllClickListener)
    }

    override fun LayoutOrderDetailsBinding.bindBinding() {
        binding.btnRemoveAll.setOnClickListener(null)
    }
}
