/*
 * Pairs a delivery tag with its restaurant count, which may be null.
 */
package domain

data class ItemTagRestaurants(val tag: DeliveryTagDomain, val restaurantsCount: Int?)
