/*
 * Wraps a throwable as cause; not an Exception, so Exception catches skip it.
 */
package com.prinelio.app.layers.entities.exceptions

class UpdateBasketStateError(throwable: Throwable) : Throwable(throwable)
