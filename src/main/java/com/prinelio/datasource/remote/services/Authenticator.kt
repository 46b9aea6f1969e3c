/*
 * Lets OkHttp retry a request after an authentication challenge by attaching a bearer token.
 * authenticate gives up after one retry and for auth-svc calls. Otherwise, inside a lock, it
 * either refreshes through the lazily obtained AuthApiInterface and stores both new tokens, or
 * reuses an access token that changed since it was first read. onRefreshExpired runs when the
 * refresh token is empty or the refresh call fails.
 */
package com.prinelio.datasource.remote.services

import android.content.SharedPreferences
import com.prinelio.datasource.remote.model.auth.LoginResponse
import com.prinelio.datasource.remote.model.other.AuthInfo
import dagger.Lazy
import logging.Logger
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class Authenticator(
        private val authInfo: AuthInfo,
        private val onRefreshExpired: () -> Unit,
        private val authApi: Lazy<AuthApiInterface>,
        private val sharedPreferences: SharedPreferences
) : okhttp3.Authenticator {


    /**
     * Walks the priorResponse links: a first challenge counts 1, and a challenge to an already
     * retried request counts 2, which makes authenticate return null.
     */
    private fun responseCount(responseToCheck: Response?): Int {
        var result = 0
        var response = responseToCheck
        while (response != null) {
            response = response.priorResponse
            result++
        }
        Logger.log("COUNT$result")
        return result
    }

    /*
     * This method is responsible for
     * - check that there is token
     * - check if the stored token is still the one read before locking
     * - if matches then refresh it
     * - if request comes for auth-svc (other than password), skip refresh token
     * - change the authorization header
     * */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Read before the lock so it can be compared with the value read inside it.
        val token = sharedPreferences.getString("prinelio_access_token", "")!!
        val refreshToken = sharedPreferences.getString("prinelio_refresh_token", "")!!

        val apiUrlToken = response.request.url.toString()

        val urlList = apiUrlToken.split("/")

        //prevent loop response count if >1
        if (responseCount(response) > 1) return null

        // Splitting on "/" matches whole path segments, so "/api/auth-svc/1.0/auth" is never
        // retried, while auth-svc paths that have a "password" segment still are.
        if (urlList.contains("auth-svc") and !urlList.contains("password")) return null

        synchronized(this) {
            // If this differs from token, another caller already refreshed, so the else branch
            // retries with the stored value.
            val tokenAccess = sharedPreferences.getString("prinelio_access_token", "")!!

            when {
                tokenAccess.isEmpty() -> {
                    return null
                }

                refreshToken.isEmpty() -> {
                    onRefreshExpired()
                    return null
                }

                token == tokenAccess -> {

                    // if unauthorized and access token == token

                    val refreshService = authApi.get()

                    val callRefreshToken = refreshService.refreshToken(refreshToken)

                    // Runs synchronously while the lock is held, so concurrent challenges wait
                    // instead of refreshing again.
                    val newTokenResponse = callRefreshToken.execute()

                    if (!newTokenResponse.isSuccessful) {
                        onRefreshExpired()
                        return null
                    }

                    val newToken = newTokenResponse.body()!!

                    sharedPreferences.edit()
                            .apply {
                                putString("prinelio_access_token", newToken.accessToken)
                                putString("prinelio_refresh_token", newToken.refreshToken)
                                // commit writes before it returns, so the new tokens are saved
                                // before the lock is released.
                                commit()
                            }


                    return response.request.newBuilder()
                            .header("Authorization", "Bearer ${newToken.accessToken}")
                            .build()
                }

                else -> {
                    return response.request.newBuilder()
                            .header("Authorization", "Bearer $tokenAccess")
                            .build()
                }
            }
        }
    }

}
