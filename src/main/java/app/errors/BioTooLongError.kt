/*
 * A bare Throwable with no message or cause; callers match its type.
 */
package app.errors

class BioTooLongError : Throwable()
