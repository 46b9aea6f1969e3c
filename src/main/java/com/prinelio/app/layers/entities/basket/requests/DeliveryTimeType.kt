/*
 * Lists the delivery time choices, each carrying its own name as type.
 */
package com.prinelio.app.layers.entities.basket.requests

enum class DeliveryTimeType(val type: String) {
    NOW("NOW"),
    IFTAR("IFTAR")
}
