/*
 * Carries the page number and page size for a paginated request.
 */
package com.prinelio.app.models

data class PaginationRequestBody(val page: Int, val pageSize: Int)
