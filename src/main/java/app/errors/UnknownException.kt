/*
 * A Throwable with no message or cause, usable as a bare failure marker.
 */
package app.errors

class UnknownException : Throwable()
