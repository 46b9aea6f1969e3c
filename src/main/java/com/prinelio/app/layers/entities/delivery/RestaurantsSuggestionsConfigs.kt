/*
 * Bundles five independent boolean flags into one immutable value with data-class equality and
 * copy.
 */
package com.prinelio.app.layers.entities.delivery

data class RestaurantsSuggestionsConfigs(val restaurantOnlineOrderingEnabled:Boolean,val branchOnlineOrderingEnabled: Boolean,val deliveryHours: Boolean,val deliversToLocation: Boolean,val notBusy: Boolean)
