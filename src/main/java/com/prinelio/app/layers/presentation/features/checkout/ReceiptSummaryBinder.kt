/*
 * Fills the basket receipt view from a Receipt. It picks a localized title from the membership and
 * shared-order flags, derives the discount from the totals, and toggles the discount, wallet and
 * struck-through original-total rows. Each amount is written as a currency string with its
 * currency text sized to 12sp. The total instead has its number sized to 18sp and bolded. The
 * binder holds no state and reads its Context from the binding root.
 */
package com.prinelio.app.layers.presentation.features.checkout

import androidx.core.text.toSpannable as toSpannableString
import androidx.core.view.isVisible
import com.prinelio.app.R
import app.config.RemoteConfig
import app.ui.binding.BasketReceiptBinding
import util.ext.EditTextHelper
import app.util2.applyBoldSpan
import app.util2.applyTextSizeSpan
import app.util2.formatDecimal2 as formatMoneyForView
import app.util2.spToPx
import com.prinelio.datasource.remote.model.basket.Receipt

/**
 * Helper class for binding receipt summary data to UI
 */
object ReceiptSummaryBinder {
    @JvmStatic
    fun bindReceipt(
        binding: BasketReceiptBinding,
        receipt: Receipt,
        isMember: Boolean,
        isSharedOrder: Boolean
    ) {
        val context = binding.root.context
        
        // Set payment details label based on user type
        val label = when {
            // Members get the member title unless the order is shared; non-members get the
            // individual title whatever isSharedOrder is.
            isMember && !isSharedOrder -> RemoteConfig.getLocalizedString(
                context,
                "Payment_summary_member_title_en",
                "Payment_summary_member_title_ar"
            )
            isMember && isSharedOrder -> RemoteConfig.getLocalizedString(
                context,
                "Payment_Summary_Title_En",
                "Payment_Summary_Title_AR"
            )
            else -> RemoteConfig.getLocalizedString(
                context,
                "Payment_Summary_individual_Title_EN",
                "Payment_Summary_individual_Title_AR"
            )
        }
        binding.tvPaymentDetailsLabel.text = label
        
        // Calculate discount
        val discount = receipt.totalBeforeDiscount - receipt.total - receipt.walletDiscount
        val hasDiscount = discount > 0.0
        val hasWalletDiscount = receipt.walletDiscount > 0.0
        // This is the same test as hasDiscount, so the struck-through original total shows exactly
        // when the discount row does.
        val hasTotalBeforeDiscount = discount > 0.0
        
        // Bind receipt data with visibility
        binding.tvDiscountLabel.isVisible = hasDiscount
        binding.tvDiscountValue.isVisible = hasDiscount
        binding.tvWalletLabel.isVisible = hasWalletDiscount
        binding.tvWalletValue.isVisible = hasWalletDiscount
        binding.tvTotalBeforeDiscount.isVisible = hasTotalBeforeDiscount
        
        // Each amount is passed as the argument of label_text_egp, and the span then sizes the
        // text_egp part of the result to 12sp.
        binding.tvSubtotalValue.text = context.getString(
            R.string.label_text_egp,
            receipt.subTotal.formatMoneyForView()
        ).toSpannableString().applyTextSizeSpan(
            context.getString(R.string.text_egp),
            12.spToPx(context)
        )
        
        binding.tvTaxValue.text = context.getString(
            R.string.label_text_egp,
            receipt.tax.formatMoneyForView()
        ).toSpannableString().applyTextSizeSpan(
            context.getString(R.string.text_egp),
            12.spToPx(context)
        )
        
        binding.tvDeliveryValue.text = context.getString(
            R.string.label_text_egp,
            receipt.deliveryFee.formatMoneyForView()
        ).toSpannableString().applyTextSizeSpan(
            context.getString(R.string.text_egp),
            12.spToPx(context)
        )
        
        // The discount and wallet rows use the negative-amount format. Their text is set even when
        // the row is hidden.
        binding.tvDiscountValue.text = context.getString(
            R.string.label_text_negative_egp,
            discount.formatMoneyForView()
        ).toSpannableString().applyTextSizeSpan(
            context.getString(R.string.text_egp),
            12.spToPx(context)
        )
        
        binding.tvWalletValue.text = context.getString(
            R.string.label_text_negative_egp,
            receipt.walletDiscount.formatMoneyForView()
        ).toSpannableString().applyTextSizeSpan(
            context.getString(R.string.text_egp),
            12.spToPx(context)
        )
        
        // The strike-through is applied on every bind, before the text is set.
        EditTextHelper.applyStrikeThrough(binding.tvTotalBeforeDiscount)
        
        binding.tvTotalBeforeDiscount.text = context.getString(
            R.string.label_text_egp,
            receipt.totalBeforeDiscount.formatMoneyForView()
        ).toSpannableString().applyTextSizeSpan(
            context.getString(R.string.text_egp),
            12.spToPx(context)
        )
        
        // For the total, the size span matches the formatted number plus a trailing space and sets
        // it to 18sp. A bold span then covers just the number.
        binding.tvTotalValue.text = context.getString(
            R.string.label_text_egp,
            receipt.total.formatMoneyForView()
        ).toSpannableString().applyTextSizeSpan(
            receipt.total.formatMoneyForView() + " ",
            18.spToPx(context)
        ).applyBoldSpan(receipt.total.formatMoneyForView())
    }
}
