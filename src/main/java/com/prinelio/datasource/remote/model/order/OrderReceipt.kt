/*
 * Holds the price breakdown of an order receipt, maps the server's "tax" field to taxRate, and
 * derives the discount and tax amounts lazily from the stored figures.
 */
package com.prinelio.datasource.remote.model.order

import com.prinelio.datasource.local.model.netTotal
import com.prinelio.datasource.local.model.taxAmount
import com.squareup.moshi.Json

data class OrderReceipt(
    val subTotal: Double = 0.0,
    @Json(name = "tax")
    val taxRate: Double = 0.0,
    val deliveryFee: Double = 0.0,
    val taxOnDelivery: Boolean = false,
    val total: Double = 0.0,
    val totalBeforeDiscount: Double = 0.0,
    val subTotalAfterDiscount: Double = 0.0,
    val paidWithWallet: Boolean = false,
    val walletDiscount: Double = 0.0,
    val deliveryFeeType: DeliveryFeeTypeEnum? = DeliveryFeeTypeEnum.STATIC_FEE,
) {

    /**
     * Evaluated once on first read; inside with, this is totalBeforeDiscount, passed first to
     * netTotal.
     */
    val discount: Double by lazy {
        with(totalBeforeDiscount) {
            netTotal(this, total, walletDiscount)
        }
    }

    /**
     * Also cached after first read; this is taxOnDelivery, passed with subTotal, deliveryFee and
     * taxRate to taxAmount.
     */
    val tax: Double by lazy {
        with(taxOnDelivery) {
            taxAmount(this, subTotal, deliveryFee, taxRate)
        }
    }

}
