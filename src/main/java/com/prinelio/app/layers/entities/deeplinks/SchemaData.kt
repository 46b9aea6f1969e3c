/*
 * Pairs a required schema type string with a restaurant code that may be null.
 */
package com.prinelio.app.layers.entities.deeplinks

data class SchemaData(val type: String, val restaurantCode: String?)
