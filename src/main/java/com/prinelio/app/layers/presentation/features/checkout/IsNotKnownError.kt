/*
 * Returns true only when NotFoundException.isNotFound returns false for the throwable.
 */
package com.prinelio.app.layers.presentation.features.checkout

import app.errors.NotFoundException

object IsNotKnownError : Function1<Throwable, Boolean>{
    override fun invoke(it: Throwable): Boolean {
        return !NotFoundException.isNotFound(it)
    }
}
