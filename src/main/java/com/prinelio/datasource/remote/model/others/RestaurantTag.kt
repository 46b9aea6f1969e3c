/*
 * Pairs a uuid string with its restaurant tag data; holds no logic.
 */
package com.prinelio.datasource.remote.model.others

data class RestaurantTag(
        val uuid: String,
        val data: RestaurantTagData
)
