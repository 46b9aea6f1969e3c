/*
 * Supplies the order repository over OrderApiService and new user-info and client-version
 * providers, each function creating a fresh object per call.
 */
package app.di3

import app.userinfo.ClientVersionProvider as DeviceModelProvider
import app.order.api.OrderApi
import app.userinfo.UserInfoProvider
import app.userinfo.UserInfoProviderImpl
import app.userinfo.ClientVersionProvider
import com.prinelio.datasource.remote.services.order.OrderApiService
import order.OrderRepositoryImpl

class RepositoryModule {


    fun provideOrderRepository(
        apiService: OrderApiService
    ): OrderApi {
        return OrderRepositoryImpl(apiService)
    }

    /**
     * DeviceModelProvider is only an import alias, so this returns a new ClientVersionProvider.
     */
    fun provideDeviceModelProvider(): ClientVersionProvider {
        return DeviceModelProvider()
    }

    fun provideAnalyticsTracker(

    ): UserInfoProvider {
        return UserInfoProviderImpl()
    }

}
