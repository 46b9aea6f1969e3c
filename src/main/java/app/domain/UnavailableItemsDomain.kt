/*
 * Reports which order items are unavailable, along with a flag for whether all items are
 * unavailable and the restaurant's data, each read through getters.
 */
package app.domain

data class UnavailableItemsDomain(
    private val isAllItemsUnavailable: Boolean,
    private val unavailableItems: List<OrderItemDomain>,
    private val restaurantData: RestaurantDataDomain
) {
    fun getRestaurantData() = restaurantData
    fun getUnavailableItems() = unavailableItems
    fun isAllItemsUnavailable() = isAllItemsUnavailable
}
