/*
 * Supplies the endpoint URL string behind a swappable interface.
 */
package com.prinelio.datasource.remote.services.endpoint

interface EndpointManager {
    fun getEndpointUrl(): String
}
