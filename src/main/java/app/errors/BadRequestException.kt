/*
 * Companion check for whether a throwable is a Retrofit HTTP 400 error.
 */
package app.errors

import retrofit2.HttpException

/** Exception for [retrofit2.HttpException] responses with code 400 */
class BadRequestException : Throwable() {
    companion object {
        fun isBadRequest(throwable: Throwable): Boolean {
            // The type test runs first, so any non-HTTP throwable gives false.
            return throwable is HttpException && throwable.code() == 400
        }
    }
}
