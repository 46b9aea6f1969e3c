package com.prinelio.app.layers.presentation.features.basket.v2.groups

/**
 * What the rows of the group basket ask of its screen.
 */
interface BasketGroupActions {
    fun shareBasket()
    fun clearBasket()
    fun submitCheckout()
    fun updateUserSelection(selected: Boolean, userUUID: String)
    fun removeItem(basketItemUUID: String)
    fun deleteItem(basketItemUUID: String)
    fun leaveBasket()
    fun showInputDialog(code: String?, value: String?)
}
