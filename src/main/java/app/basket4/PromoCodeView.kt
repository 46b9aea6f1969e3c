/*
 * Epoxy row for a promo code. With no code, it shows a prompt and an arrow, and tapping the whole
 * row calls onClick. With a code, it shows the code or a referral label plus a delete button that
 * calls onDelete. Separately, errorMessage controls the error text and whether the border is the
 * error or the gray one.
 */
package app.basket4

import androidx.core.view.isVisible
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.PromoCodeRowBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass
abstract class PromoCodeView : ViewBindingEpoxyModel<PromoCodeRowBinding>() {

    @EpoxyAttribute
    @JvmField
    var promoCode: String? = null

    @EpoxyAttribute
    @JvmField
    var errorMessage: String? = null

    /**
     * Both lambdas must be set before the row is tapped, or reading them throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var onDelete: () -> Unit

    @EpoxyAttribute
    lateinit var onClick: () -> Unit

    override fun PromoCodeRowBinding.onBindBinding() {
        layoutPromoContainer.isVisible = true
        promoCode?.let {
            tvPromo.text = promoCode
        }
        errorMessage?.let {
            tvError.text = errorMessage
            layoutPromoContainer.setBackgroundResource(R.drawable.bg_rectangle_12rounded_error_half_boarder)
        } ?: kotlin.run {
            // case no error message that it is default layout
            layoutPromoContainer.setBackgroundResource(R.drawable.bg_rectangle_12rounded_gray_half_boarder)
        }
        // The arrow and the delete button are exclusive: the arrow shows for no code, the delete
        // button for a code.
        ivArrow.isVisible = promoCode == null
        btnDeletePromo.isVisible = promoCode != null
        tvError.isVisible = errorMessage != null
        promoCode?.let {
            // Any code containing "refer" in any letter case, such as REFER10, shows the referral
            // label instead of the raw code.
            if (it.lowercase().contains("refer")) {
                tvPromo.text =
                    root.context.getString(R.string.referral_discount_promo_text)
            } else {
                tvPromo.text = promoCode
            }
            // With a code present, the row itself stops responding to taps, and only the delete
            // button does.
            root.clearClickListener()
            btnDeletePromo.setOnClickListener {
                // Reads promoCode when tapped, not when bound, so the check uses the model's value
                // at that moment.
                promoCode?.let {
                    onDelete.invoke()
                }
            }
        } ?: run {
            tvPromo.text = root.context.getString(R.string.title_promo_code)
            root.setOnClickListener {
                onClick.invoke()
            }
        }
    }

    override fun PromoCodeRowBinding.bindBinding() {
        btnDeletePromo.clearClickListener()
        root.clearClickListener()
    }
}
