/*
 * Wraps an order with a code and an optional error message.
 */
package app.domain

data class OrderDomain(
    val code: String = "",
    val order: OrderDetailsDomain = OrderDetailsDomain(),
    val errorMessage: String? = null
)
