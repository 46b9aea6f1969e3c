/*
 * Carries a page number and page size, both required, with no defaults.
 */
package com.prinelio.datasource.remote.model.others

data class PaginationRequestBody(
    val page: Int,
    val pageSize: Int
)
