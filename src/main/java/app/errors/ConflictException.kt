/*
 * Provides an empty conflict throwable, plus isConflict, which is true only for a Retrofit
 * HttpException with HTTP 409.
 */
package app.errors

import java.net.HttpURLConnection
import retrofit2.HttpException

class ConflictException : Throwable() {

    companion object {

        fun isConflict(throwable: Throwable): Boolean {
            return throwable is HttpException
                    && throwable.code() == HttpURLConnection.HTTP_CONFLICT
        }
    }
}
