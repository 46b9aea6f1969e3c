/*
 * Holds the ready-computed amounts and flags for one receipt row, and BasketReceiptItem derives
 * the displayed discount from totalBeforeDiscount, total and walletDiscount.
 */
package app.basket4

import app.basket3.DeliveryFeeType

data class BasketReceiptViewData(
    val subTotal: Double,
    val deliveryFee: Double,
    val tax: Double,
    val total: Double,
    val totalBeforeDiscount: Double,
    val paidWithWallet: Boolean,
    val showWalletDepositBack: Boolean,
    val walletDiscount: Double,
    val walletDepositBack: Double,
    val deliveryFeeType: DeliveryFeeType?,
)
