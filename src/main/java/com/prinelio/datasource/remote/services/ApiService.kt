/*
 * Exposes the remote API interfaces as lazily created singletons, all built from one shared
 * instance that is itself built on first use. Every path goes through createService, which checks
 * Network before touching that instance, so Network must be set up before any service property is
 * first read.
 */
package com.prinelio.datasource.remote.services

import com.prinelio.datasource.remote.services.common.CommonApiService
import com.prinelio.datasource.remote.services.order.OrderApiService
import com.prinelio.datasource.remote.services.user.UserApiInterface
import eu.z_2
import nv.g_2
import qv.k_2
import retrofit2.u_2

object ApiService {

    /**
     * If createService throws, lazy caches nothing and the next read retries.
     */
    val AUTH_API_SERVICE: AuthApiInterface by lazy {
        createService(AuthApiInterface::class.java)
    }

    val ORDER_API_SERVICE: OrderApiService by lazy {
        createService(OrderApiService::class.java)
    }

    val COMMON_API_SERVICE: CommonApiService by lazy {
        createService(CommonApiService::class.java)
    }

    val USER_API_SERVICE: UserApiInterface by lazy {
        createService(UserApiInterface::class.java)
    }

    private val retrofitInstance: u_2 by lazy {
        u_2.b_2()
            .d("https://stg01.service.example/2.0/")
            .b(k_2.f())
            .b(pv.a_2.f(Network.moshi))
            .a(g_2.a())
            .g(Network.httpClient.value as z_2)
            .e()
    }

    // Fails when the network layer has not been set up yet
    fun <T> createService(serviceClass: Class<T>): T {
        // This check runs before retrofitInstance is first read, so the shared instance is never
        // built while Network is uninitialized.
        if (Network.isNetworkInitialized().not())
            throw Throwable("network not initialized")
        return retrofitInstance.b(serviceClass)
    }
}
