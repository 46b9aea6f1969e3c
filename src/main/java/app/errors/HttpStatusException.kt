/*
 * Companion helpers sort Retrofit HTTP errors by status code: 409 means conflict and 400 means bad
 * request.
 */
package app.errors

import retrofit2.HttpException

/**
 * Http Status Exception.
 */
class HttpStatusException : Throwable() {
    companion object {
        /**
         * Any throwable that is not an HttpException gives false, and only the exact code matches.
         */
        fun isConflict(throwable: Throwable): Boolean =
            throwable is HttpException && throwable.code() == 409

        fun isBadRequest(throwable: Throwable): Boolean =
            throwable is HttpException && throwable.code() == 400
    }
}
