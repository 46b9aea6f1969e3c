/*
 * Accepts a throwable and discards it without logging or showing anything.
 */
package com.prinelio.app.layers.presentation.features.checkout

object IgnoreErrorHandler : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        // ignore
    }
}
