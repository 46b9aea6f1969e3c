/*
 * Wraps a throwable as cause; subclasses Throwable directly, bypassing Exception handlers.
 */
package com.prinelio.app.layers.entities.exceptions

class LoadingBasketError(throwable: Throwable) : Throwable(throwable)
