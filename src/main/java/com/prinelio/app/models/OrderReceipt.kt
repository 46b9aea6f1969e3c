/*
 * Holds an order's price breakdown read from JSON, where the "tax" key fills taxRate. The discount
 * and tax amounts are derived from these fields by imported helpers.
 */
package com.prinelio.app.models

import com.prinelio.app.models.database_entities.calculateDiscount
import com.prinelio.app.models.database_entities.calculateTaxes

import com.squareup.moshi.Json

data class OrderReceipt(
    val subTotal: Double = 0.0,
    @Json(name = "tax") val taxRate: Double = 0.0,
    val deliveryFee: Double = 0.0,
    val taxOnDelivery: Boolean = false,
    val total: Double = 0.0,
    val totalBeforeDiscount: Double = 0.0,
    val subTotalAfterDiscount: Double = 0.0,
    val paidWithWallet: Boolean = false,
    val walletDiscount: Double = 0.0,
    val deliveryFeeType: DeliveryFeeTypeEnum? = DeliveryFeeTypeEnum.STATIC_FEE
) {
    /**
     * Lazy, so the helper runs once, on first read; the fields are immutable, so the cached value
     * stays correct. As a body property, it is left out of equals, hashCode and copy.
     */
    val discount: Double by lazy {
        calculateDiscount(totalBeforeDiscount, total, walletDiscount)
    }

    val tax: Double by lazy {
        calculateTaxes(taxOnDelivery, subTotal, deliveryFee, taxRate)
    }
}
