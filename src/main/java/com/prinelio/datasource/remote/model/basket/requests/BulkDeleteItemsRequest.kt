/*
 * Carries a list of item strings as one read-only request value.
 */
package com.prinelio.datasource.remote.model.basket.requests

data class BulkDeleteItemsRequest(val items: List<String>)
