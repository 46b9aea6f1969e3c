/*
 * Epoxy model for a screen header with a skip button. It sets the header text and routes button
 * clicks to onSkipClicked.
 */
package app.employer

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.ScreenHeaderWithSkipBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass

@EpoxyModelClass
abstract class SkipButtonItem : ViewBindingEpoxyModel<ScreenHeaderWithSkipBinding>() {
    @EpoxyAttribute
    var buttonText: String? = null

    @EpoxyAttribute
    @set:JvmName("setOnSkipClickedListener")
    lateinit var onSkipClicked: () -> Unit

    override fun ScreenHeaderWithSkipBinding.onBindBinding() {
        binding.tvScreenHeader.text = buttonText

        binding.btnSkip.setOnClickListener {
            onSkipClicked()
        }
    }

    /**
     * Removes the listener that onBindBinding installs on the skip button.
     */
    override fun ScreenHeaderWithSkipBinding.bindBinding() {
        binding.btnSkip.clearClickListener()
    }
}
