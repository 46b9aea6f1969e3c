package domain

/**
 * restaurantsCount is nullable, so a missing count stays distinct from zero.
 */
data class ItemTagRestaurantsDomain(val tag: DeliveryTagDomain, val restaurantsCount: Int?)
