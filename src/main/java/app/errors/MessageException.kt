/*
 * Throwable whose message is the string the caller passes in.
 */
package app.errors

class MessageException(message: String) : Throwable(message)
