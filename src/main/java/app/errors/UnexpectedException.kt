/*
 * Throwable with no message; its empty companion lets other code add extensions to it.
 */
package app.errors

class UnexpectedException : Throwable() {

    companion object
}
