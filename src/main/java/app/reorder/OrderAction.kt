package app.reorder

/**
 * An action on a previous order.
 */
sealed class OrderAction {
    /**
     * Reorders the given order; [isGroupOrder] tells whether it was a group order.
     */
    data class Reorder(
        val orderUUID: String,
        val isGroupOrder: Boolean
    ) : OrderAction()

    /**
     * These states carry no data, so each one is a single shared instance.
     */
    object Dismissed : OrderAction()

    object Confirmed : OrderAction()

    object Cancelled : OrderAction()
}
