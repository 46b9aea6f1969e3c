/*
 * Pairs five constants with fixed lowercase text values.
 */
package com.prinelio.app.layers.entities.delivery

enum class SimilarRestaurantCase(val value: String) {
    RESTAURANT_ONLINE_ORDERING_DISABLED("restaurant online ordering disabled"),
    BRANCH_ONLINE_ORDERING_DISABLED("branch online ordering disabled"),
    /**
     * Here value differs from name(), as on the next line.
     */
    NOT_DELIVERS_TO_LOCATION("out of coverage"),
    NOT_WITHIN_DELIVERY_HOURS("working hours"),
    BUSY("busy")
}
