/*
 * Converts a remote receipt into its domain form, copying most amounts and deriving discount and
 * tax.
 */
package app.mapper2

import app.domain.OrderReceiptDomain
import com.prinelio.datasource.remote.model.order.OrderReceipt

fun OrderReceipt.toReceipt() = OrderReceiptDomain(
    subTotal = this.subTotal,
    taxRate = this.taxRate,
    deliveryFee = this.deliveryFee,
    taxOnDelivery = this.taxOnDelivery,
    total = this.total,
    totalBeforeDiscount = this.totalBeforeDiscount,
    subTotalAfterDiscount = this.subTotalAfterDiscount,
    discount = (this.totalBeforeDiscount - this.total - this.walletDiscount),
    tax = if (this.taxOnDelivery) {
        ((this.subTotal + this.deliveryFee) * (this.taxRate / 100))
    } else {
        (this.subTotal * (this.taxRate / 100))
    }
)
