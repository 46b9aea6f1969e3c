/*
 * Turns a 4xx Retrofit HttpException into an error of type c by parsing its JSON error body with
 * Moshi. Any other throwable, or any failure along the way, returns the original throwable.
 */
package app.util2

import app.config.source.MoshiProvider
import com.squareup.moshi.Moshi
import retrofit2.HttpException

fun <T : Throwable> Throwable.parseErrorBody(
    c: Class<T>,
    moshi: Moshi = MoshiProvider.createMoshi(),
) =
    (
        try {
            if (this is HttpException && this.isClientError()) {
                moshi.adapter(c).fromJson(
                    this.response()?.errorBody()?.string()!!,
                )!!
            } else {
                this
            }
        } catch (e: Exception) {
            // A missing error body, a null parse result (both caught through !!) or malformed JSON
            // all land here.
            this
        }
        )

fun HttpException.isClientError(): Boolean {
    return this.code() in 400 until 500
}
