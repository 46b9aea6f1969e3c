/*
 * Epoxy model that writes a disclaimer string into its holder's text view on bind.
 */
package app.checkout.epoxy

import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

abstract class DisclaimerModel :
    EpoxyModelWithHolder<DisclaimerModel.DisclaimerHolder>() {

    /**
     * Lateinit, so it must be assigned before bind or reading it throws.
     */
    lateinit var disclaimerText: String

    override fun bind(holder: DisclaimerHolder) {
        holder.tvDisclaimerText.text = disclaimerText
    }

    class DisclaimerHolder : ViewHolderModel() {
        /**
         * Public so bind can write to it directly.
         */
        val tvDisclaimerText: AppCompatTextView by findView(R.id.tv_disclaimer_text)
    }
}
