/*
 * Restaurant name and logo, both defaulting empty; logo may also be null.
 */
package com.prinelio.datasource.remote.model.other

data class RestaurantInfoData(
    val name: String = "",
    val logo: String ?= ""
) {
}
