/*
 * Epoxy model for a checkout button whose look and clickability follow the `enabled` and `loading`
 * flags. When enabled, a click shows the progress bar and then calls `onClick`. When disabled, the
 * button is dimmed and has no listener.
 */
package app.ui.loadingbutton

import android.view.View
import androidx.core.view.isVisible
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.AddNewCardCheckoutBinding
import app.util2.clearClickListener

abstract class LoadingButtonItem : ViewBindingEpoxyModel<AddNewCardCheckoutBinding>() {

    /**
     * Read only inside the click handler, so it must be assigned before an enabled button is
     * tapped, or the lateinit access throws.
     */
    lateinit var onClick: () -> Unit
    var enabled = false
    var loading = false

    override fun AddNewCardCheckoutBinding.onBindBinding() {
        binding.progressbar.isVisible = loading
        if (enabled) {
            binding.btnAddCreditCard.setOnClickListener(handleButtonClick(binding, this@LoadingButtonItem))
            binding.btnAddCreditCard.isEnabled = true
            binding.btnAddCreditCard.alpha = 1f
            binding.tvInfo.isVisible = false
        } else {
            binding.btnAddCreditCard.setOnClickListener(null)
            binding.btnAddCreditCard.isEnabled = false
            binding.btnAddCreditCard.alpha = 0.5f
            binding.tvInfo.isVisible = true
        }
    }

    /**
     * Shows the spinner at once on tap, before `onClick` runs, so feedback does not wait for a
     * rebind with `loading` set.
     */
    private fun handleButtonClick(binding: AddNewCardCheckoutBinding, item: LoadingButtonItem) = { _: View ->
        binding.progressbar.isVisible = true
        item.onClick()
    }

    override fun AddNewCardCheckoutBinding.bindBinding() {
        binding.btnAddCreditCard.clearClickListener()
    }
}
