package app.errors

/**
 * A guest asked for what only a signed-in user has.
 */
class PermissionError : Throwable()
