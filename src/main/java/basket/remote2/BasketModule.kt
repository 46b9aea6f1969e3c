/*
 * Builds the basket stack by hand: createRemoteDataSource wraps the API service, and its result is
 * then passed to createBasketRepository.
 */
package basket.remote2

import basket.api.BasketApi
import basket.repository.BasketRepositoryImpl
import basket.BasketRepository

class BasketModule {
    fun createRemoteDataSource(apiService: BasketApi): BasketRemoteDataSource {
        return BasketRemoteDataSourceImpl(apiService)
    }

    fun createBasketRepository(remoteDataSource: BasketRemoteDataSource): BasketRepository {
        return BasketRepositoryImpl(remoteDataSource)
    }
}
