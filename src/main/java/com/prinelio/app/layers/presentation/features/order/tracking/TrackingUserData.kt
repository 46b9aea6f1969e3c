/*
 * A value type that holds a user's uuid and name.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

data class TrackingUserData(
    val uuid: String,
    val name: String
)
