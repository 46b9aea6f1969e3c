/*
 * Throwable type with no message, cause or extra data.
 */
package app.errors

class BareException : Throwable()
