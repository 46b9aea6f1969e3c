/*
 * Carries restaurant, branch and zone identifiers for creating a group; none is nullable.
 */
package com.prinelio.app.layers.entities.basket.requests

data class CreateGroupRequest(val restaurantUUID: String, val branchUUID: String, val zoneUUID: String)
