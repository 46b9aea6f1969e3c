/*
 * Arithmetic helpers for order tax and net totals.
 */
package com.prinelio.datasource.local.model

fun taxAmount(taxOnDelivery: Boolean, subTotal: Double, deliveryFees: Double, taxRate : Double) : Double {
    val shouldApply = if (taxOnDelivery) subTotal + deliveryFees else subTotal
    // The tax rate is a percent: a rate of 10 on a subtotal of 50 plus 5 delivery gives 5.5.
    return (taxRate / 100) * shouldApply
}

fun netTotal(totalBeforeDiscount : Double, total: Double, walletDiscount : Double) : Double {
    return totalBeforeDiscount - total - walletDiscount
}
