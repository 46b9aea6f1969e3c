package com.prinelio.datasource.remote.services.endpoint

class ProductionEndpointManagerImpl : EndpointManager {
    override fun getEndpointUrl(): String {
        // The trailing "/" keeps "/2.0/" as the base path for relative service paths.
        // The setting prinelio.api.host (the local replacement server) takes its place when set.
        return System.getProperty("prinelio.api.host")?.let { "$it/2.0/" } ?: "https://api.example/2.0/"
    }
}
