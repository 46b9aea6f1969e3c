/*
 * Epoxy model for the choose-replacement row: tapping its container runs the supplied callback,
 * and bindBinding clears that listener.
 */
package app.basket4

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.ChooseReplacementBinding
import app.util2.clearClickListener

abstract class ReplacementsModel : ViewBindingEpoxyModel<ChooseReplacementBinding>() {
    lateinit var onChooseReplacementsClick: () -> Unit

    override fun ChooseReplacementBinding.onBindBinding() {
        // The lambda looks up the callback when tapped, so it must be assigned before the first
        // tap.
        binding.container.setOnClickListener { onChooseReplacementsClick() }
    }

    override fun ChooseReplacementBinding.bindBinding() {
        binding.container.clearClickListener()
    }

}
