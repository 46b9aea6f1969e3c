/*
 * Two delivery timing choices an order can carry, each with a label.
 */
package app.domain

enum class DeliveryTime(private val label: String) {
    NOW("NOW"),
    IFTAR("IFTAR")
}
