/*
 * Carries a list of item strings to delete together in one request.
 */
package com.prinelio.app.layers.entities.basket.requests

data class BulkDeleteItemsRequest(val items: List<String>)
