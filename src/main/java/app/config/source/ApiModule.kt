/*
 * Creates the REST client interfaces the data layer calls, one method per interface, each handing
 * the interface type to the given Retrofit instance, whose create returns a proxy that turns each
 * annotated method call into an HTTP request. No state is kept, and relative paths resolve against
 * the base URL of the Retrofit instance passed in.
 */
package app.config.source

import com.prinelio.datasource.remote.services.common.CommonApiService
import retrofit2.Retrofit

class ApiModule {

    /**
     * Annotation errors in an interface show up when one of its methods is first invoked, not
     * here, unless the Retrofit instance was built with eager validation.
     */
    fun provideAuthApi(retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    fun provideBasketApi(retrofit: Retrofit): BasketApi {
        return retrofit.create(BasketApi::class.java)
    }

    fun provideSocialApi(retrofit: Retrofit): SocialApi {
        return retrofit.create(SocialApi::class.java)
    }

    fun provideCommonApi(retrofit: Retrofit): CommonApiService {
        return retrofit.create(CommonApiService::class.java)
    }
    fun provideDiscoveryApi(retrofit: Retrofit): DiscoveryApi {
        return retrofit.create(DiscoveryApi::class.java)
    }
    fun provideDineoutService(retrofit: Retrofit): DineoutService {
        return retrofit.create(DineoutService::class.java)
    }

    fun provideOrderService(retrofit: Retrofit): OrderService {
        return retrofit.create(OrderService::class.java)
    }

    fun providePaymentCardService(retrofit: Retrofit): PaymentCardService {
        return retrofit.create(PaymentCardService::class.java)
    }

    fun provideRestaurantService(retrofit: Retrofit): RestaurantService {
        return retrofit.create(RestaurantService::class.java)
    }

    fun provideProfileService(retrofit: Retrofit): ProfileService {
        return retrofit.create(ProfileService::class.java)
    }

}
