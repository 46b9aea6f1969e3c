/*
 * Epoxy model for a single tappable view. One hook routes root clicks to onSeeAllClicked, and the
 * other calls clearClickListener on the root.
 */
package app.epoxy.items

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.SeeAllBinding
import app.util2.clearClickListener

abstract class SeeAllModel : ViewBindingEpoxyModel<SeeAllBinding>() {

    override fun SeeAllBinding.onBindBinding() {
        root.setOnClickListener { onSeeAllClicked.invoke() }
    }

    override fun SeeAllBinding.bindBinding() {
        root.clearClickListener()
    }

    /**
     * The lambda reads this only when the root is clicked, so it must be set before any click;
     * reading it while unset throws UninitializedPropertyAccessException.
     */
    lateinit var onSeeAllClicked: (() -> Unit)
}
