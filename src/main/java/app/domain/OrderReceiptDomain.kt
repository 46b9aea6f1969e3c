/*
 * Holds an order's receipt amounts. Every field has a default, so an instance can be built empty,
 * and the delivery fee type defaults to STATIC_FEE but may be null.
 */
package app.domain

import app.basket3.DeliveryFeeType

data class OrderReceiptDomain(
    private val subTotal: Double = 0.0,
    private val taxRate: Double = 0.0,
    private val deliveryFee: Double = 0.0,
    private val taxOnDelivery: Boolean = false,
    private val total: Double = 0.0,
    private val totalBeforeDiscount: Double = 0.0,
    private val subTotalAfterDiscount: Double = 0.0,
    private val paidWithWallet: Boolean = false,
    private val walletDiscount: Double = 0.0,
    private val deliveryFeeType: DeliveryFeeType? = DeliveryFeeType.STATIC_FEE,
    private val discount: Double = 0.0,
    private val tax: Double = 0.0,
)
