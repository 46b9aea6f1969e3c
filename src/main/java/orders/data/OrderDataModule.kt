/*
 * Builds the order data layer by hand: an OrderApiImpl over the service, then a repository
 * wrapping that API.
 */
package orders.data

import app.config.source.OrderService
import app.orders.OrderApi
import app.orders.OrderApiImpl

class OrderDataModule {

    fun createRemoteDataSource(api: OrderService): OrderApi {
        return OrderApiImpl(api)
    }

    fun createOrderRepository(remoteDataSource: OrderApi): OrderRepository {
        return OrderRepositoryImpl(remoteDataSource)
    }
}
