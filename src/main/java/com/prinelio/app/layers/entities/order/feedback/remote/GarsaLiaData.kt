/*
 * Holds one ordered item's identifier and display name from a feedback response.
 */
package com.prinelio.app.layers.entities.order.feedback.remote

data class GarsaLiaData(
    val itemUUID: String,
    val name: String
)
