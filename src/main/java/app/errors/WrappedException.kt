/*
 * Copies the wrapped throwable's message and keeps that throwable as its cause.
 */
package app.errors

class WrappedException(private val throwable: Throwable) : Throwable(throwable.message, throwable)
