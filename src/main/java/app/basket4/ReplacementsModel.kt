package app.basket4

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.ChooseReplacementBinding
import app.util2.clearClickListener

/**
 * The lambda reads onChooseReplacementsClick only when a click happens, so it must be set by then.
 */
abstract class ReplacementsModel : ViewBindingEpoxyModel<ChooseReplacementBinding>() {
    lateinit var onChooseReplacementsClick: () -> Unit

    override fun onBindBinding(binding: ChooseReplacementBinding) {
        binding.layoutChooseReplacement.setOnClickListener { onChooseReplacementsClick() }
    }

    override fun bindBinding(binding: ChooseReplacementBinding) {
        binding.layoutChooseReplacement.clearClickListener()
    }

}
