/*
 * Lists the four delivery fee kinds, each paired with an identical string.
 */
package com.prinelio.datasource.remote.model.order

enum class DeliveryFeeTypeEnum (value: String) {
    DYNAMIC_FEE("DYNAMIC_FEE"),
    STATIC_FEE("STATIC_FEE"),
    ZONE_AVERAGE_FEE("ZONE_AVERAGE_FEE"),
    SET_BY_AGENT("SET_BY_AGENT")
}
