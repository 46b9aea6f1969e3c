/*
 * Holds an email in a throwable; isNotFoundOrUnauthorized is true only for a Retrofit
 * HttpException whose status is 404 or 401, and false for any other throwable.
 */
package app.errors

import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import retrofit2.HttpException

class EmailNotFoundException(private val email: String) : Throwable() {

    companion object {

        fun isNotFoundOrUnauthorized(throwable: Throwable): Boolean {
            return (throwable is HttpException
                    && (throwable.code() == HTTP_NOT_FOUND || throwable.code() == HTTP_UNAUTHORIZED))
        }
    }
}
