/*
 * Carries the username, the first order item and the wallet flag for joining a group basket.
 */
package com.prinelio.app.layers.entities.basket.requests

import com.prinelio.datasource.remote.model.basket.OrderItem

data class JoinGroupBasketRequest(
    val username: String,
    val firstItem: OrderItem,
    val useWallet: Boolean
)
