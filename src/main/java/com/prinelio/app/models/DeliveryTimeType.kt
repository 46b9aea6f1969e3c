/*
 * Lists the delivery timing choices, each carrying its string code.
 */
package com.prinelio.app.models

enum class DeliveryTimeType(val type: String) {
    NOW("NOW"),
    IFTAR("IFTAR"),
}
