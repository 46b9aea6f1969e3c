/*
 * Holds a single state string in one read-only data class.
 */
package com.prinelio.datasource.remote.model.basket

data class UserBasketStateResponse(val state: String)
