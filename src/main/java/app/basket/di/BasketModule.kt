/*
 * Builds the basket stack by hand: createRemoteDataSource wraps a BasketApi in BasketServiceImpl,
 * and that service is what createBasketRepository expects; neither call caches its instance.
 */
package app.basket.di

import app.config.source.BasketApi
import basket.remote.BasketService
import basket.remote.BasketServiceImpl

class BasketModule {


    fun createRemoteDataSource(api: BasketApi): BasketService {
        return BasketServiceImpl(api)
    }

    fun createBasketRepository(
        remoteDataSource: BasketService,

        ): BasketRepository {
        return BasketRepositoryImpl(
            remoteDataSource
        )
    }

}
