/*
 * Wraps a backend error code in a throwable; fromResponse reads a Retrofit error body with Moshi
 * and uses "UNKNOWN_ERROR" when the parsed body or its error field is null.
 */
package app.errors

import com.prinelio.app.models.ApiErrorBody
import com.squareup.moshi.Moshi
import retrofit2.Response

class ApiErrorException(val error: String) : Throwable() {

    companion object {
        fun <T> fromResponse(moshi: Moshi, response: Response<T>): ApiErrorException {
            val body = moshi.adapter(ApiErrorBody::class.java)
                .fromJson(
                    response.errorBody()
                        ?.string() ?: ""
                )
            return ApiErrorException(body?.error ?: "UNKNOWN_ERROR")
        }
    }
}
