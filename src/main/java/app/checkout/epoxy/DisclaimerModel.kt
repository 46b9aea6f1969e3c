package app.checkout.epoxy

import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

abstract class DisclaimerModel :
    EpoxyModelWithHolder<DisclaimerModel.DisclaimerHolder>() {

    lateinit var disclaimerText: String

    /**
     * The holder resolves its text view by id through the bind delegate.
     */
    class DisclaimerHolder : ViewHolderModel() {
        private val tvDisclaimerText: AppCompatTextView by findView(R.id.tv_disclaimer_text)
    }
}
