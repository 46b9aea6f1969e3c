/*
 * Sends each received throwable to Logger.e, with no other handling.
 */
package com.prinelio.app.layers.presentation.features.checkout

import logging.Logger

object LogErrorRefCopy : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        Logger.e(e)
    }
}
