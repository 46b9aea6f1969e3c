/*
 * Wraps a throwable as cause; extends Throwable, so catch(Exception) misses it.
 */
package com.prinelio.app.layers.entities.exceptions

class GetItemDetailsError(throwable: Throwable) : Throwable(throwable)
