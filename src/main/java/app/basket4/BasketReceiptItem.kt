/*
 * Renders the basket payment summary as an Epoxy row. The title comes from remote-config strings
 * and is chosen by the member and wallet flags, and each money line comes from
 * BasketReceiptViewData. A single bind pass works out the non-wallet discount from the totals and
 * uses it, with the wallet fields, to show or hide rows. It then formats every amount into an EGP
 * template through formatDecimal2 and the span helpers. Nothing is kept between binds, so each
 * bind sets every visibility and value it controls again.
 */
package app.basket4

import android.text.SpannableString
import androidx.core.view.isVisible
import app.basket3.DeliveryFeeType
import app.config.RemoteConfig
import app.holder.ViewBindingEpoxyModel
import app.spacing.SpacedItem
import app.spacing.SpacingUtils
import app.ui.binding.BasketReceiptBinding
import app.util2.applyBoldSpan
import app.util2.applyTextSizeSpan
import app.util2.formatDecimal2
import app.util2.spToPx
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import util.ext.applyStrikeThrough

@EpoxyModelClass
abstract class BasketReceiptItem : ViewBindingEpoxyModel<BasketReceiptBinding>(), SpacedItem {

    /**
     * This must be set before binding, because onBindBinding reads it with no initialization
     * check.
     */
    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var basketReceiptViewData: BasketReceiptViewData

    @EpoxyAttribute
    var isMember: Boolean = false

    @EpoxyAttribute
    var isWallet: Boolean = false

    override fun shouldApplySpacing(): Boolean = SpacingUtils.isSpacingEnabled(this)

    override fun BasketReceiptBinding.onBindBinding() {
        val context = binding.root.context
        // Non-members get the individual title whatever isWallet holds, and only members are split
        // by the wallet flag.
        binding.tvPaymentDetailsLabel.text = if (isMember && !isWallet) {
            RemoteConfig.getLocalizedString(
                context,
                "Payment_summary_member_title_en",
                "Payment_summary_member_title_ar"
            )
        } else if (isMember && isWallet) {
            RemoteConfig.getLocalizedString(
                context,
                "Payment_Summary_Title_En",
                "Payment_Summary_Title_AR"
            )
        } else {
            RemoteConfig.getLocalizedString(
                context,
                "Payment_Summary_individual_Title_EN",
                "Payment_Summary_individual_Title_AR"
            )
        }

        val data = basketReceiptViewData

        // Whatever the wallet did not cover counts as discount. For example, totalBeforeDiscount
        // 120, total 90 and walletDiscount 10 give 20. If the wallet covers the whole gap, the
        // result is 0 and the discount rows hide, and a negative result hides them too.
        val discount = data.totalBeforeDiscount - data.total - data.walletDiscount

        binding.tvDiscountLabel.isVisible = discount > 0.0
        binding.tvDiscountValue.isVisible = discount > 0.0
        binding.tvWalletLabel.isVisible = data.walletDiscount > 0.0
        binding.tvWalletValue.isVisible = data.walletDiscount > 0.0
        binding.tvWalletRefundLabel.isVisible = data.showWalletDepositBack
        binding.tvWalletRefundValue.isVisible = data.showWalletDepositBack
        // The struck-through pre-discount total uses the same test as the discount rows, so it
        // appears only when a positive non-wallet discount exists.
        binding.tvTotalBeforeDiscount.isVisible = discount > 0.0
        // A null deliveryFeeType fails the equality test, so the flag stays hidden.
        binding.tvFeesChangeFlag.isVisible = data.deliveryFeeType == DeliveryFeeType.ZONE_AVERAGE_FEE

        // Each amount row formats the value into the EGP template, then passes the currency label
        // and 12sp to applyTextSizeSpan, which sizes that label apart from the figure.
        binding.tvSubtotalValue.text = context.getString(R.string.label_text_egp, data.subTotal.formatDecimal2()).run {
            SpannableString.valueOf(this).applyTextSizeSpan(context.getString(R.string.text_egp), 12.spToPx(context))
        }
        binding.tvTaxValue.text = context.getString(R.string.label_text_egp, data.tax.formatDecimal2()).run {
            SpannableString.valueOf(this).applyTextSizeSpan(context.getString(R.string.text_egp), 12.spToPx(context))
        }
        binding.tvDeliveryValue.text = context.getString(R.string.label_text_egp, data.deliveryFee.formatDecimal2()).run {
            SpannableString.valueOf(this).applyTextSizeSpan(context.getString(R.string.text_egp), 12.spToPx(context))
        }
        // The discount and wallet rows use the negative template because both are deductions from
        // the total.
        binding.tvDiscountValue.text = context.getString(R.string.label_text_negative_egp, discount.formatDecimal2()).run {
            SpannableString.valueOf(this).applyTextSizeSpan(context.getString(R.string.text_egp), 12.spToPx(context))
        }
        binding.tvWalletValue.text = context.getString(R.string.label_text_negative_egp, data.walletDiscount.formatDecimal2()).run {
            SpannableString.valueOf(this).applyTextSizeSpan(context.getString(R.string.text_egp), 12.spToPx(context))
        }
        binding.tvWalletRefundValue.text = context.getString(R.string.label_text_egp, data.walletDepositBack.formatDecimal2()).run {
            SpannableString.valueOf(this).applyTextSizeSpan(context.getString(R.string.text_egp), 12.spToPx(context))
        }
        // applyStrikeThrough runs on the view inside also, and also returns that same TextView, so
        // the text assignment still lands on it.
        binding.tvTotalBeforeDiscount.also { it.applyStrikeThrough() }.text =
            context.getString(R.string.label_text_egp, data.totalBeforeDiscount.formatDecimal2()).run {
                SpannableString.valueOf(this).applyTextSizeSpan(context.getString(R.string.text_egp), 12.spToPx(context))
            }
        // The total sizes the number itself to 18sp rather than the currency label, and then bolds
        // that same formatted substring.
        binding.tvTotalValue.text = context.getString(R.string.label_text_egp, data.total.formatDecimal2()).run {
            SpannableString.valueOf(this).applyTextSizeSpan(data.total.formatDecimal2(), 18.spToPx(context))
        }.run {
            applyBoldSpan(data.total.formatDecimal2())
        }
    }
}
