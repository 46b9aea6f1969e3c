package app.errors

/**
 * Message of a guest user trying to execute an api.
 */
class GuestApiException(message: String = "Guest user shouldn't execute this Api") : Throwable(message)
