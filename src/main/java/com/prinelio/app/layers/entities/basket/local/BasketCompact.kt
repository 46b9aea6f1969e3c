/*
 * ObjectBox entity for a compact basket summary; every field has a default, and the transient
 * promoError is not persisted.
 */
package com.prinelio.app.layers.entities.basket.local

import com.prinelio.datasource.remote.model.basket.PromoError
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlin.jvm.Transient

@Entity
data class BasketCompact(
    @Id
    var id: Long = BASKET_ID,
    val uuid: String = "",
    val restaurantUUID: String = "",
    val restaurantName: String = "",
    val adminUserUUID: String = "",
    val itemCount: Int = 0,
    val subTotal: Double = 0.0,
    val totalPrice: Double = 0.0,
    @Transient
    val promoError: PromoError? = null
) {
    companion object {
        const val BASKET_ID: Long = 1
    }
}
