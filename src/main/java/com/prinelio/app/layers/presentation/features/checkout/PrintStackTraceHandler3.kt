/*
 * Handles each throwable only by printing its stack trace, returning nothing.
 */
package com.prinelio.app.layers.presentation.features.checkout

object PrintStackTraceHandler3 : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
