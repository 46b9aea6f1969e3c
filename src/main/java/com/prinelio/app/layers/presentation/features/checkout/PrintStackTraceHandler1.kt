/*
 * Prints each received throwable's stack trace and otherwise ignores it.
 */
package com.prinelio.app.layers.presentation.features.checkout

object PrintStackTraceHandler1 : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
