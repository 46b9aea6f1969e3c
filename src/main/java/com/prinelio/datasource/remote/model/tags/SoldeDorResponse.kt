package com.prinelio.datasource.remote.model.tags

/**
 * soldeDor is non-nullable with no default, unlike the fields of each item.
 */
data class SoldeDorResponse(val soldeDor: List<DishTagItemResponse>)
