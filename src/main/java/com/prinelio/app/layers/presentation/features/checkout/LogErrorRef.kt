/*
 * Passes each throwable to Logger.e and returns nothing to the caller.
 */
package com.prinelio.app.layers.presentation.features.checkout

import logging.Logger

object LogErrorRef : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        Logger.e(e)
    }
}
