package com.prinelio.app.models

/**
 * Each constant passes its own name as its constructor value.
 */
enum class DeliveryFeeTypeEnum(value: String) {

    /**
     * By order total.
     */
    DYNAMIC_FEE("DYNAMIC_FEE"),

    /**
     * All areas with same delivery fees
     */
    STATIC_FEE("STATIC_FEE"),

    /**
     * Defined by zone.
     */
    ZONE_AVERAGE_FEE("ZONE_AVERAGE_FEE")
}
