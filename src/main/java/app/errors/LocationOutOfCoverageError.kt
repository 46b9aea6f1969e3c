package app.errors

/**
 * The picked point lies in no zone that is served.
 */
object LocationOutOfCoverageError : LocationException()
