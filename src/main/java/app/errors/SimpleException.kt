package app.errors

/**
 * A simple exception with no extra data and default message.
 */
class SimpleException : Throwable()
