/*
 * Callable whose call always throws UnsupportedOperationException rather than returning.
 */
package app.parsing

import java.util.concurrent.Callable

object JsonErrorCallable : Callable<Throwable> {
    override fun call(): Throwable {
        throw UnsupportedOperationException("Invalid json")
    }
}
