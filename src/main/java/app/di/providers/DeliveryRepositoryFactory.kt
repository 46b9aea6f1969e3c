package app.di.providers

import app.config.source.DiscoveryApi
import app.data.restaurant.RestaurantApi
import app.data.restaurant.RestaurantApiImpl

/**
 * Creates the delivery remote data source and the [DeliveryRepository] on top of it.
 */
class DeliveryRepositoryFactory {

    // Remote data source
    fun createRemoteDataSource(api: DiscoveryApi): RestaurantApi = RestaurantApiImpl(api)

    // Repository
    fun createDeliveryRepository(remoteDataSource: RestaurantApi): DeliveryRepository =
        DeliveryRepositoryImpl(remoteDataSource)
}
