/*
 * Shows a location-detection button with a progress spinner in an Epoxy list. The model hands its
 * loading flag and click callback to the holder. While loading, the button is disabled and the
 * spinner is shown. onDetectLocationClicked is lateinit and must be set before bind.
 */
package app.epoxy.models

import android.widget.Button
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

abstract class LocationButtonModel : EpoxyModelWithHolder<LocationButtonModel.Holder>() {
    @JvmField var isLoading = false

    lateinit var onDetectLocationClicked: () -> Unit

    override fun bind(holder: Holder) {
        holder.bind(isLoading, onDetectLocationClicked)
    }

    class Holder : ViewHolderModel() {
        private val progressBar by findView<ProgressBar>(R.id.progressBar)
        private val btnDetectLocation by findView<Button>(R.id.btnDetectLocation)

        fun bind(isLoading: Boolean, onDetectLocationClicked: () -> Unit) {
            btnDetectLocation.isEnabled = !isLoading
            progressBar.isVisible = isLoading
            // The listener is reset on every bind, so a recycled holder calls the current model's
            // callback.
            btnDetectLocation.setOnClickListener { onDetectLocationClicked() }
        }
    }
}
