/*
 * Copies a throwable's message and keeps it as original, without setting it as the cause.
 */
package app.errors

class WrappedException2(throwable: Throwable) : Throwable(throwable.message) {
    val original : Throwable = throwable

}
