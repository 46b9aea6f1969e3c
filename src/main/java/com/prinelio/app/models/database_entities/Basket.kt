package com.prinelio.app.models.database_entities

/**
 * Tax applies to the subtotal, plus delivery fees only when taxOnDelivery is set; for example,
 * subtotal 100, fees 20 and rate 14 give 16.8, or 14 without delivery.
 */
internal fun calculateTaxes(taxOnDelivery: Boolean, subTotal: Double, deliveryFees: Double, taxRate: Double): Double {
	return (if (taxOnDelivery) subTotal + deliveryFees else subTotal) * (taxRate / 100f)
}

/**
 * The wallet part is subtracted so only the non-wallet discount remains; for example, 150 before
 * discount, 120 total and 10 wallet give 20.
 */
internal fun calculateDiscount(totalBeforeDiscount: Double, total: Double, walletDiscount: Double): Double {
	return totalBeforeDiscount - total - walletDiscount
}

const val PAYMENT_CASH = "CASH_ON_DELIVERY"
const val PAYMENT_CREDIT_CARD = "CREDIT_CARD"
