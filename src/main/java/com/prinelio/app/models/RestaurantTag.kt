/*
 * Pairs a tag's uuid with its restaurant tag data.
 */
package com.prinelio.app.models

data class RestaurantTag(val uuid: String, val data: RestaurantTagData)
