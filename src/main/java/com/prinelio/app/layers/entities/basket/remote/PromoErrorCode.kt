/*
 * Declares one promo error code, whose text value matches its constant name.
 */
package com.prinelio.app.layers.entities.basket.remote

enum class PromoErrorCode(value: String) {
    BELOW_PROMO_MINIMUM_ORDER_VALUE("BELOW_PROMO_MINIMUM_ORDER_VALUE")
}
