/*
 * Represents a failed wallet top-up as a throwable that carries an optional reason code, left null
 * when no specific reason applies.
 */
package com.prinelio.app.layers.entities.wallet

class WalletTopUpError(val error: WalletTopUpErrorEnum? = null) : Throwable() {
  enum class WalletTopUpErrorEnum(value: String) {
    BASKET_LOCKED("BASKET_LOCKED"),
    BASKET_CANCELED("BASKET_CANCELED"),
    INVALID_BASKET("INVALID_BASKET"),
    INSUFFICIENT_FUNDS("INSUFFICIENT_FUNDS"),
    INVALID_CARD("INVALID_CARD");
  }
}
