/*
 * Declares a throwable that takes another throwable as a constructor argument.
 */
package app.errors

class ThrowableWrapperException(throwable: Throwable) : Throwable() {
}
