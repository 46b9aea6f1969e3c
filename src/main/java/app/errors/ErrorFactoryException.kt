/*
 * Declares a throwable with no message and an empty companion object.
 */
package app.errors

class ErrorFactoryException : Throwable() {

    companion object
}
