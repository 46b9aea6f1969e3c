/*
 * Retrofit contract for refreshing a session: a PUT sends the refresh token as a JSON body and
 * returns a LoginResponse call.
 */
package com.prinelio.datasource.remote.services

import com.prinelio.datasource.remote.model.auth.LoginResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT

interface AuthApiInterface {

    @Headers("Content-Type: application/json")
    @PUT("/api/auth-svc/1.0/auth")
    fun refreshToken(@Body refreshToken: String): Call<LoginResponse>

}
