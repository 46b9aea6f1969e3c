/*
 * Pairs a restaurant's uuid with its name and logo data, which is required.
 */
package com.prinelio.datasource.remote.model.other

data class RestaurantInfo(
    val data: RestaurantInfoData ,
    val uuid: String = "", ) {
}
