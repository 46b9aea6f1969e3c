/*
 * Epoxy model that shows a title, a subtitle and a logo image, loaded from logoUrl through
 * PhotoUrl.buildWithDefaults, in an employer referral row.
 */
package app.employer

import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.ui.binding.EmployerReferralBinding
import app.util2.loadImage
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass

@EpoxyModelClass
abstract class BaseLogoItem : ViewBindingEpoxyModel<EmployerReferralBinding>() {
    @EpoxyAttribute
    @set:JvmName("setTitle2")
    var title: String? = null

    @EpoxyAttribute
    var subtitle: String? = null

    @EpoxyAttribute
    var logoUrl: String? = null

    override fun EmployerReferralBinding.onBindBinding() {
        // The label makes the code read the model's own title inside this binding-receiver
        // function.
        binding.title.text = this@BaseLogoItem.title
        binding.description.text = subtitle

        binding.logo.loadImage(PhotoUrl.buildWithDefaults(logoUrl))
    }
}
