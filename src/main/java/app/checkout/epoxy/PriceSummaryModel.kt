/*
 * Epoxy model whose holder renders a checkout price summary from three Double values. bind passes
 * subtotal, delivery fees and tax to the holder, which hides the discount label and writes text
 * into its value views using formatDecimal2 and string resources.
 */
package app.checkout.epoxy

import android.view.View
import android.widget.TextView
import app.util2.formatDecimal2
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

abstract class PriceSummaryModel :
    EpoxyModelWithHolder<PriceSummaryModel.PriceSummaryHolder>() {
    /**
     * The three amounts default to 0.0, so an unset field still renders as a zero value.
     */
    var subtotal: Double = 0.0

    var deliveryFees: Double = 0.0
    var tax: Double = 0.0

    override fun bind(holder: PriceSummaryHolder) {
        holder.bindData(subtotal, deliveryFees, tax)
    }

    class PriceSummaryHolder : ViewHolderModel() {
        private val tvSubTotal: TextView by findView(R.id.tvSubtotalValue)
        private val tvDeliveryFees: TextView by findView(R.id.tvDeliveryFeesValue)
        private val tvTax: TextView by findView(R.id.tvTaxValue)
        private val tvDiscountTitle: TextView by findView(R.id.tvDiscountLabel)
        private val tvTotal: TextView by findView(R.id.tvTotalValue)
        fun bindData(subtotal: Double, deliveryFees: Double, tax: Double) {
            // The discount label is hidden on every bind.
            tvDiscountTitle.visibility = View.GONE

            // Formats as the decimal string, a space, then the label_egp text; String.format uses
            // the default locale.
            tvSubTotal.text = String.format("%s %s",
                subtotal.formatDecimal2(),
                tvSubTotal.context.getString(R.string.label_egp)
            )
            tvTax.text = String.format("%s %s",
                deliveryFees.formatDecimal2(),
                tvTax.context.getString(R.string.label_egp))
            tvDeliveryFees.text = tvDeliveryFees.context.getString(R.string.label_pending_location)
            tvTotal.text = tax.formatDecimal2()
        }
    }
}
