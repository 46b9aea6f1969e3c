/*
 * Lists when an order is delivered; each constant exposes its own name as type.
 */
package com.prinelio.datasource.remote.model.order

enum class DeliveryTimeType (val type: String) {
    NOW("NOW"),
    IFTAR("IFTAR")
}
