/*
 * An Epoxy row showing an icon, a message and a title. The icon comes from iconURL at the Normal
 * photo version, and titleVisible shows or hides the title.
 */
package app.epoxy.models

import androidx.core.view.isVisible
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.ui.binding.FopViewBinding
import app.util2.loadImage
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass(layout = R.layout.view_fop)
abstract class FopModel2: ViewBindingEpoxyModel<FopViewBinding>() {
    @EpoxyAttribute
    @set:JvmName("updateIconURL")
    lateinit var iconURL: String

    @EpoxyAttribute
    @set:JvmName("updateMessage")
    lateinit var message: String

    @EpoxyAttribute
    var titleVisible: Boolean = false

    /**
     * iconURL and message are lateinit, so both must be set before binding. Reading either one
     * unset throws UninitializedPropertyAccessException.
     */
    override fun FopViewBinding.onBindBinding() {
        binding.imgFopIcon.loadImage(PhotoUrl.buildUrl(iconURL, PhotoVersion.Normal))
        binding.tvFopTitle.isVisible = titleVisible
        binding.tvFopMessage.text = message
    }
}
