/*
 * Pairs an order's UUID with its reference data and body.
 */
package app.domain

data class OrderDetailsDomain(
    val orderUUID: String = "",
    var ref: OrderDetailsRefDomain = OrderDetailsRefDomain(),
    val data: OrderDetailsDataDomain = OrderDetailsDataDomain()
)
