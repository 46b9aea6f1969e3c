/*
 * Factory methods that build the local and remote restaurant sources and the repository that
 * combines them; createRepository takes one source of each kind.
 */
package restaurant.data

import app.config.source.DineoutService
import app.config.source.RestaurantService
import app.restaurant.RestaurantSource
import app.restaurant.StoredRestaurantSource
import app.restaurant.remote.RestaurantRepositoryImpl as RestaurantRemoteSource
import app.restaurant.remote.RestaurantSearchApi
import app.gallery.RestaurantHolder

/**
 *  Provides the restaurant data sources and the repository built on them.
 */
class DataSourceModule {


    /**
     * The local source reads from the holder returned by RestaurantHolder.getInstance().
     */
    fun createLocalDataSource(): RestaurantSource {
        val holder = RestaurantHolder.getInstance()
        return StoredRestaurantSource(holder);
    }


    /**
     * Arguments are passed by position, so api and restaurantApiInterface, both RestaurantService,
     * must not be swapped.
     */
    fun createRemoteDataSource(api: RestaurantService, dineOutApiInterface: DineoutService, restaurantApiInterface: RestaurantService): RestaurantSearchApi {
        return RestaurantRemoteSource(api, dineOutApiInterface, restaurantApiInterface)
    }


    fun createRepository(localDataSource: RestaurantSource, remoteDataSource: RestaurantSearchApi): RestaurantRepository {
        return RestaurantRepositoryImpl(localDataSource, remoteDataSource)
    }
}
