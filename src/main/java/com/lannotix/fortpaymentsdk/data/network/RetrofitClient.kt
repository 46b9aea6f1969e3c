/*
 * Builds a FortEndpoint for a given base URL by chaining builder calls, passing one 30-second
 * value to three of them.
 */
package com.lannotix.fortpaymentsdk.data.network

import com.lannotix.fortpaymentsdk.data.repository.datasource.FortEndpoint

import fx.z_2

import java.util.concurrent.TimeUnit

import qy.g_2

import retrofit2.b0_2

import ry.a_2

import ty.k_2

object RetrofitClient {
    private var instance: FortEndpoint? = null

    private const val CONNECT_TIMEOUT_SECONDS = 30.toLong()

    /**
     * Builds anew on every call and overwrites instance, so each base URL gets its own endpoint
     * and the field holds only the latest.
     */
    fun getInstance(baseUrl: String): FortEndpoint {
        val okHttpBuilder = z_2.a_2()
                .Z(CONNECT_TIMEOUT_SECONDS,TimeUnit.SECONDS)
                .N(CONNECT_TIMEOUT_SECONDS,TimeUnit.SECONDS)
                .g(CONNECT_TIMEOUT_SECONDS,TimeUnit.SECONDS)
                .d()

        instance = b0_2.b_2()
                .d(baseUrl)
                .g(okHttpBuilder)
                .b(k_2.f())
                .a(g_2.a())
                .b(a_2.f())
                .e()
                .b(FortEndpoint::class.java)

        return instance as FortEndpoint
    }
}
