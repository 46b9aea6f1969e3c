/*
 * Runs the given callable once on the shared app executor as soon as an instance is built, stores
 * its result in value, and then opens a one-shot latch.
 */
package app.bridge

import app.executor.AppExecutors
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask

class AsyncValue<T>(callable: Callable<T?>) {
    private var doneLatch: CountDownLatch? = CountDownLatch(1)

    private var value: T? = null

    init {
        AppExecutors.getExecutor().execute(
            FutureTask(
                Callable { runCallable(this, callable) }))
    }

    companion object {
        private fun <T> runCallable(owner: AsyncValue<T>, callable: Callable<T?>): Void? {
            try {
                owner.value = callable.call()
            } finally {
                // Counting down inside finally releases the latch even when the callable throws,
                // leaving value null.
                owner.doneLatch?.countDown()
            }

            return null
        }
    }
}
