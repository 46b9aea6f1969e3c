/*
 * Wraps a failure with a token, copying its message and keeping it as cause. getStatusCode and
 * isClientError read an HTTP status only when that cause is a Retrofit HttpException.
 */
package app.errors

import retrofit2.HttpException

class TokenHttpException(throwable: Throwable, private val token: String) :
    Throwable(throwable.message, throwable) {

    constructor(data: Map<String, String>) : this(Throwable(data.toString()), "")

    fun getStatusCode(): Int {
        // The map-built form has a plain Throwable as cause, so it always yields -1 here.
        return if (cause is HttpException)
            (cause as HttpException).code()
        else
            -1
    }

    // True for a 4xx response other than 442.
    fun isClientError(): Boolean {
        cause?.let {
            if (it is HttpException) {
                return (it.code() >= 400) and (it.code() <= 499) and
                        (it.code() != 442)
            }
            return false
        }
        return false
    }
}
