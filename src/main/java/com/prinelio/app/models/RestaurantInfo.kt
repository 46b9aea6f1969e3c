/*
 * Pairs a RestaurantInfoData payload with a uuid that defaults to empty.
 */
package com.prinelio.app.models

data class RestaurantInfo(
    val data: RestaurantInfoData,
    val uuid: String = ""
)
