/*
 * An Epoxy model for a campaign activation-code screen. On each bind it fills the layout: it
 * forwards every edit of the code field to a callback, shows or clears the field's error, sets the
 * title, description and tips texts, and lists the pass codes in a tips list. The four attributes
 * must be set on the model before it is bound.
 */
package activation

import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import app.config.RemoteConfig
import app.holder.ViewBindingEpoxyModel
import app.tips.TipAdapter
import app.tips.TipType
import app.ui.binding.LayoutCampaignActivationCodeBinding
import app.util2.applyBoldSpan
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass
abstract class ActivationCodeBinder : ViewBindingEpoxyModel<LayoutCampaignActivationCodeBinding>() {

    /**
     * Called with the field's full text after every change. It must be assigned before the first
     * edit, or reading the lateinit property throws.
     */
    @EpoxyAttribute
    lateinit var onPassCodeChange: (String) -> Unit

    /**
     * The error is shown only when this is true and errorResId is not null.
     */
    @EpoxyAttribute
    var showError: Boolean = false

    /**
     * A string resource id for the error message. When it is null, no error is shown even if
     * showError is true.
     */
    @EpoxyAttribute
    var errorResId: Int? = null

    /**
     * Each string becomes one row in the tips list, in list order. An empty list gives an empty
     * list view.
     */
    @EpoxyAttribute
    var passCodes: List<String> = emptyList()

    override fun LayoutCampaignActivationCodeBinding.onBindBinding() {
        // A new watcher is added on every bind. Only afterTextChanged does any work.
        etActivationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                onPassCodeChange(s.toString())
            }

        })

        // This sets the error to null whenever showError is false, so a bind also clears an error
        // left from an earlier bind.
        tilActivationCode.error =
            if (showError) errorResId?.let { tilActivationCode.context.getString(it) } else null

        tvTitle.text = SpannableString.valueOf(
            tvTitle.context.getString(R.string.label_welcome_to_prinelio_for_business)
        ).applyBoldSpan(tvTitle.context.getString(R.string.label_prinelio_for_business))

        // The description and both tips texts are read from RemoteConfig by passing an _EN key and
        // an _AR key along with the view's context.
        tvDescription.text = RemoteConfig.getLocalizedString(
            context = tvDescription.context,
            "Activation_link_signing_desc_EN",
            "Activation_link_signing_desc_AR"
        )

        tvActivationTipsTitle.text = RemoteConfig.getLocalizedString(
            tvActivationTipsTitle.context,
            "Activation_tips_title_EN",
            "Activation_tips_title_AR",
        )

        tvActivationTipsFooter.text = RemoteConfig.getLocalizedString(
            tvActivationTipsFooter.context,
            "Activation_tips_footer_EN",
            "Activation_tips_footer_AR",
        )

        // A new adapter is built from passCodes on every bind, so the list always reflects the
        // current attribute.
        val paymentTipsAdapter = TipAdapter(tips = passCodes, tipType = TipType.CAMPING_ACTIVATION)

        rvActivationTips.adapter = paymentTipsAdapter
    }

}
