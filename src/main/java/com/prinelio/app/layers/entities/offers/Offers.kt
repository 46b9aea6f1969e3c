/*
 * Holds a list of Restaurant entries together with a count and a page number.
 */
package com.prinelio.app.layers.entities.offers

data class Offers(
    val count: Int,
    val page: Int,
    val data: List<Restaurant>
)
