/*
 * Sealed base of the validation errors; each subtype passes its fixed message to Throwable.
 */
package app.errors

sealed class ValidationException(msg: String) : Throwable(msg)
