package com.prinelio.datasource.remote.services.endpoint

class ProductionEndpointManagerImpl : EndpointManager {
    override fun getEndpointUrl(): String {
        // The trailing "/" keeps "/2.0/" as the base path for relative service paths.
        return "https://api.example/2.0/"
    }
}
