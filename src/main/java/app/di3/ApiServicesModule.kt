/*
 * Turns one Retrofit into typed API clients: each function asks Retrofit.create for a proxy of the
 * given interface, so every client shares that Retrofit's base URL, converters, call adapter and
 * OkHttpClient. Each call builds a new proxy, and nothing is cached here.
 */
package app.di3

import basket.api.BasketApi
import app.data.delivery.DeliveryApi
import com.prinelio.datasource.remote.services.AuthApiInterface
import com.prinelio.datasource.remote.services.order.OrderApiService
import com.prinelio.datasource.remote.services.user.UserApiInterface
import retrofit2.Retrofit

object ApiServicesModule {

    fun provideAuthApi(retrofit: Retrofit): AuthApiInterface = retrofit.create(
        AuthApiInterface::class.java
    )

    fun provideConfigApi(
        retrofit: Retrofit
    ): BasketApi = retrofit.create(BasketApi::class.java)


    fun provideOrderApi(
        retrofit: Retrofit
    ) : OrderApiService {
        return retrofit.create(OrderApiService::class.java)
    }

    fun provideUserApi(
        retrofit: Retrofit
    ) : UserApiInterface = retrofit.create(UserApiInterface::class.java)


    fun provideReferralApi(
        retrofit: Retrofit
    ): DeliveryApi = retrofit.create(DeliveryApi::class.java)

}
