/*
 * Suspend handler that passes a corporate-flow error to the error logger.
 */
package com.prinelio.app.layers.presentation.features.delivery

import logging.Logger

object DeliveryCorporateErrorLogger {
    suspend fun logCorporateError(th: Throwable) {
        Logger.e(th)
    }
}
