/*
 * A page of Restaurant entries with its page number and count.
 */
package com.prinelio.datasource.remote.model.offers

data class Offers(
    val count: Int,
    val page: Int,
    val data: List<Restaurant>
)
