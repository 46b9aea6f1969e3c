package com.prinelio.datasource.local.model

import app.base.AppConfig
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import com.prinelio.datasource.remote.model.basket.BasketError

/**
 * The stored basket: its totals, delivery, payment, promo and group-member figures, with the
 * delivery address, the restaurant and the categories that hold its items.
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
    @get:JvmName("isTaxOnDelivery") var taxOnDelivery: Boolean = false,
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
    @get:JvmName("isPaidWithWallet") var paidWithWallet: Boolean = false,
    var walletDiscount: Double = 0.0,
    var walletDepositBack: Double = 0.0,
    @get:JvmName("isPaidWithMemberWallet") var paidWithMemberWallet: Boolean = false,
    var perMemberWalletDiscount: Double = 0.0,
    var perMemberTotal: Double = 0.0,
    var perMemberSubTotal: Double = 0.0,
    var perMemberSubTotalAfterDiscount: Double = 0.0,
    var perMemberTax: Double = 0.0,
    var perMemberDeliveryFee: Double = 0.0,
    var perMemberTotalBeforeDiscount: Double = 0.0,
    @get:JvmName("isPerMemberTaxOnDelivery") var perMemberTaxOnDelivery: Boolean = false,
    @get:JvmName("isAcceptPromo") var acceptPromo: Boolean = false,
    @get:JvmName("isAcceptCashPayment") var acceptCashPayment: Boolean = false,
    @get:JvmName("isAcceptCreditCardPayment") var acceptCreditCardPayment: Boolean = false
) : Persistable {

    @JvmField
    var userAddress: ToOne<UserAddress> = ToOne(this, Basket2.userAddressRelation)

    @JvmField
    var restaurant: ToOne<RestaurantDBEntity> = ToOne(this, Basket2.restaurantRelation)

    @JvmField
    var categories: ToMany<BasketCategory> = ToMany(this, Basket2.categoriesRelation)

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /** The basket's error from the last details response; not stored. */
    @Transient
    @JvmField
    var error: BasketError? = null

    /** The items of all categories. */
    val items: List<BasketItem> get() = categories.flatMap { it.items }

    /** The price the promo minimum is measured against: the items' subtotal. */
    val orderPrice: Double get() = subtotal

    override fun save(): Long = AppConfig.getInstance().getBoxStore().boxFor(Basket::class.java).put(this)
}
