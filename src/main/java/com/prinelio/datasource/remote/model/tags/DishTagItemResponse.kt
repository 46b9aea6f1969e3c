/*
 * Holds a dish tag. uuid and name default to empty strings, and the other fields default to null.
 */
package com.prinelio.datasource.remote.model.tags

data class DishTagItemResponse(
    val uuid: String = "",
    val name: String = "",
    val description: String? = null,
    val photoUrl: String? = null,
    val count: Int? = null
)
