/*
 * Writes the stack trace of each throwable it gets, nothing more.
 */
package com.prinelio.app.layers.presentation.features.checkout

object PrintStackTraceHandler2 : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
