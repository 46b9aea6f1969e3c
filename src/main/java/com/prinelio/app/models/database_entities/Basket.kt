/*
 * Holds the ObjectBox record for a basket, with two top-level helpers that work out tax and
 * discount amounts and constants for the two payment type strings. The helpers take plain numbers
 * and never read a Basket, so callers pass in fields such as subtotal, deliveryFees, taxRate and
 * walletDiscount themselves.
 */
package com.prinelio.app.models.database_entities

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * Tax is charged on the subtotal alone, or on subtotal plus delivery fees when taxOnDelivery is
 * set; taxRate is a percentage, so with subTotal 100, fees 10 and rate 14 the result is 110 × 0.14
 * = 15.4, or 14.0 without delivery.
 */
internal fun calculateTaxes(taxOnDelivery: Boolean, subTotal: Double, deliveryFees: Double, taxRate: Double): Double {
	return (if (taxOnDelivery) subTotal + deliveryFees else subTotal) * (taxRate / 100f)
}

/**
 * The promo discount is whatever the total lost beyond the wallet part: 120 before discount, 90
 * total and 10 wallet gives 20.
 */
internal fun calculateDiscount(totalBeforeDiscount: Double, total: Double, walletDiscount: Double): Double {
	return totalBeforeDiscount - total - walletDiscount
}

const val PAYMENT_CASH = "CASH_ON_DELIVERY"
const val PAYMENT_CREDIT_CARD = "CREDIT_CARD"

/**
 * The stored basket: its totals, delivery, payment and promo figures, with the delivery address,
 * the restaurant and the categories that hold its items.
 */
@Entity
class Basket(
	@Id var id: Long = 0,
	var basketUUID: String? = null,
	var restUUID: String? = null,
	var subtotal: Double = 0.0,
	var total: Double = 0.0,
	var tax: Double = 0.0,
	var taxRate: Double = 0.0,
	var deliveryFees: Double = 0.0,
	var taxOnDelivery: Boolean = false,
	var areaUUID: String? = null,
	var zoneUUID: String? = null,
	var deliveryDuration: Int = 0,
	var paymentType: String? = null,
	var orderShortCode: String? = null,
	var state: String? = null,
	var placedAt: String? = null,
	var orderUUID: String? = null,
	var orderDeliveryAddressUUID: String? = null,
	var promoCode: String? = null,
	var promoUUID: String? = null,
	var promoMinOrderValue: Long = 0,
	var promoMaxMoneyValue: Long = 0,
	var promoDiscount: Long? = null,
	var cardUUID: String? = null,
	var cardNumber: String? = null,
	var cardType: String? = null,
	var minimumOrderValue: Double = 0.0,
	var totalBeforeDiscount: Double = 0.0,
	var subTotalAfterDiscount: Double = 0.0,
	var isGroup: Boolean = false,
	var deliveryTime: String? = null,
	var paidWithWallet: Boolean = false,
	var walletDiscount: Double = 0.0
) {
	/**
	 * ObjectBox ToOne relation bound to this entity through the generated Basket_ property, so the
	 * address row is loaded through it and not copied into the basket's columns.
	 */
	@JvmField
	var userAddress: ToOne<UserAddress> = ToOne(this, Basket_.userAddress)

	@JvmField
	var restaurant: ToOne<RestaurantDBEntity> = ToOne(this, Basket_.restaurant)

	@JvmField
	var categories: ToMany<BasketCategory> = ToMany(this, Basket_.categories)

	/**
	 * Transient keeps it out of the stored columns; ObjectBox fills it in at runtime so the
	 * relations above can resolve their targets.
	 */
	@Transient
	@JvmField
	var __boxStore: BoxStore? = null
}
