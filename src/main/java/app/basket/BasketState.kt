package app.basket

/**
 * Sealed, so a when over BasketState must cover Empty, Basket, GroupAdmin and GroupMember.
 */
sealed class BasketState {
    object Empty : BasketState()

    data class Basket(val restaurantName: String) : BasketState()

    data class GroupAdmin(val restaurantName: String) : BasketState()

    data class GroupMember(val groupUUID: String) : BasketState()
}
