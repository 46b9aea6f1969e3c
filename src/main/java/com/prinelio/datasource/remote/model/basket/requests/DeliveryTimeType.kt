/*
 * Enumerates two delivery time choices, each carrying a type string equal to its name.
 */
package com.prinelio.datasource.remote.model.basket.requests

enum class DeliveryTimeType(val type: String) {
    NOW("NOW"),
    IFTAR("IFTAR"),
}
