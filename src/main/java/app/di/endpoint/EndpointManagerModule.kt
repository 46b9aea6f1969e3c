/*
 * Supplies the production EndpointManager by constructing a new ProductionEndpointManagerImpl on
 * each call.
 */
package app.di.endpoint

import com.prinelio.datasource.remote.services.endpoint.EndpointManager
import com.prinelio.datasource.remote.services.endpoint.ProductionEndpointManagerImpl

class EndpointManagerModule {

    fun provideEndpointManager(): EndpointManager {
        return ProductionEndpointManagerImpl()
    }
}
